/*
 * Network task aimed at a full URL supplied by the caller, with a fresh parameter wrapper; the
 * response body is passed to the callback as the raw string.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkTask;
import com.cyvenor.tv.base.network.ResponseCallback;

public class CommonUrlRequest extends NetworkTask {

    private String url;

    public CommonUrlRequest(String url, ResponseCallback callback) {
        super(callback, new BaseParameterWrapper());
        this.url = url;
    }

    @Override
    public String getRequestPath() {
        return url;
    }

    @Override
    public String parseData(String s) {
        // No parsing: the text is returned unchanged.
        return s;
    }

}
