/*
 * A base for network clients that build their own Volley request type in place of the parent's
 * StringRequest. Sending goes through the subclass's execute; the retry policy and cache flag
 * still come from the parent.
 */
package com.cyvenor.tv.base.network;

import com.android.volley.Request;

/**
 * 网络客户端：addRequest 交给子类的 execute，子类用 buildRequest 给出 Volley 请求，
 * 回调的投递沿用 NetworkVolleyImpl。
 */
public abstract class AbstractNetworkClient extends NetworkVolleyImpl {

    public static String clientType = "volley";

    public abstract void execute(NetworkRequest request);

    abstract Request buildRequest(String url, NetworkRequest request);

    @Override
    public void addRequest(NetworkRequest networkRequest) {
        // Unlike the parent, nothing is queued or recorded in requestMap here; execute decides
        // both.
        execute(networkRequest);
    }

    @Override
    protected Request createRequest(NetworkRequest networkRequest) {
        // The subclass's request is given the same retry policy and cache flag as the parent's
        // StringRequest.
        return applyRetryPolicy(buildRequest(networkRequest.getRequestUrl(), networkRequest), networkRequest);
    }

    protected void deliverResponseOnHandler(NetworkRequest request, ResponseCallback callback, Object response) {
        // postResponse posts on the request's handler, so mHandler must be set.
        postResponse(request, callback, response);
    }
}
