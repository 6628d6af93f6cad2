/*
 * Sends each NetworkRequest as a Volley POST StringRequest on the shared VolleyQueue, with the
 * parameter wrapper's built string as its body. execute converts the request through the inherited
 * createRequest and enqueues the result. buildRequest connects Volley's success and error
 * listeners to the deliver helpers.
 */
package com.cyvenor.tv.base.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import app.network.VolleyQueue;
import log.Logger;
import app.util2.StringUtils;

public class VolleyNetworkClient extends AbstractNetworkClient {

    static {
        // Runs once, when the class is first loaded, so the queue is already started before any
        // execute adds to it.
        VolleyQueue.getQueue().start();
    }


    @Override
    public void execute(NetworkRequest request) {
        if (request == null) {
            return;
        }

        Request<String> volleyRequest = createRequest(request);
        // A request that cannot be converted is dropped, and execute itself calls no callback.
        if (volleyRequest == null) {
            return;
        }

        VolleyQueue.getQueue().add(volleyRequest);
    }

    @Override
    Request buildRequest(String url, final NetworkRequest request) {
        final ResponseCallback callback = request.getTaskCallback();
        final BaseParameterWrapper parameter = request.getParameter();

        return new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // With a handler set on the request, delivery goes through
                        // deliverResponseOnHandler; otherwise the callback is served directly.
                        if (request.mHandler != null) {
                            deliverResponseOnHandler(request, callback, response);
                        } else {
                            deliverResponse(request, callback, response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        deliverError(request, callback, error);
                    }
                }) {

            @Override
            public byte[] getBody() {
                // A missing wrapper, or a built string that StringUtils.equalsNull flags, yields a
                // null body.
                if (parameter == null) {
                    return null;
                }
                String params = parameter.buildParameter();
                log("ReportNetWorkVolleyImpl", "requestID:"
                        + request.hashCode() + ",request method: POST"
                        + " ,requestUrl:" + url + " , params:" + params);
                if (StringUtils.equalsNull(params)) {
                    return null;
                }
                try {
                    // Encodes the body with the request's params encoding; on failure the stack
                    // trace is printed and the body becomes null.
                    return params.getBytes(getParamsEncoding());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }

    @Override
    public void log(String TAG, String info) {
        Logger.i(TAG, info);
    }

}
