/*
 * Request that records its HTTP method and cache flag, then hands itself to the client from
 * NetworkClientFactory.
 */
package com.cyvenor.tv.base.network;

public abstract class NetworkTask extends NetworkRequest {
    public NetworkTask(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public void execute(NetworkRequest.HttpMethod method, boolean isCache) {
        if (method == HttpMethod.GET) {
            // 0 and 1 are Volley's GET and POST codes; any other method leaves the previous value
            // unchanged.
            this.mRequestMethod = 0;
        } else if (method == HttpMethod.POST) {
            this.mRequestMethod = 1;
        }
        this.mIsCache = isCache;
        NetworkClientFactory.getInstance().addRequest(this);
    }
}
