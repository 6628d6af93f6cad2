/*
 * Network client that sends multipart form posts through the shared VolleyQueue. createRequest
 * turns a NetworkRequest into a MultipartRequest whose parts come from the request's FormParams.
 * addRequest queues the built request and records it in requestMap against the NetworkRequest.
 * Success and error callbacks go back through the parent's postResponse, deliverResponse and
 * deliverError.
 */
package com.cyvenor.tv.base.network;

import com.android.internal.http.multipart.Part;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import app.network.FormParams;
import app.network.MultipartRequest;
import app.network.VolleyQueue;

import log.Logger;

public class MultiPartVolleyImpl extends NetworkVolleyImpl {

    static {
        // Starts the shared queue when the class is first loaded, before any request is added.
        VolleyQueue.getQueue().start();
    }


    private Request buildMultiPartRequest(NetworkRequest request) {
        String urlStr = request.getRequestUrl();
        ResponseCallback callback = request.getTaskCallback();
        // The request's parameter must be a FormParams; any other type fails this cast.
        FormParams formParams = (FormParams) request.getParameter();
        log("MultPartNetWorkVolleyImpl", "requestID:" + request.hashCode() + ",request method: Part post,requestUrl:" + urlStr);

        Response.Listener listener = new Response.Listener() {
            public void onResponse(Object response) {
                // A request that carries a Handler takes postResponse and any other takes
                // deliverResponse; errors always go to deliverError.
                if (request.mHandler != null) {
                    MultiPartVolleyImpl.this.postResponse(request, callback, response);
                } else {
                    MultiPartVolleyImpl.this.deliverResponse(request, callback, response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                MultiPartVolleyImpl.this.deliverError(request, callback, error);
            }
        };

        // 组装参数
        List partParams = formParams.combinePartParams();
        return new MultipartRequest(urlStr, (Part[]) partParams.toArray(new Part[partParams.size()]), listener, errorListener);
    }

    @Override
    public void addRequest(NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        Request request = buildRequest(networkRequest);
        if (request != null) {
            VolleyQueue.getQueue().add(request);
            this.requestMap.put(networkRequest, request);
        }
    }

    @Override
    public void removeCache(NetworkRequest networkRequest) {
        // Uses the request URL as the cache key.
        VolleyQueue.getQueue().getCache().remove(networkRequest.getRequestUrl());
    }

    @Override
    protected Request createRequest(NetworkRequest networkRequest) {
        return buildMultiPartRequest(networkRequest);
    }

    @Override
    public void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
