/*
 * A network task that requests the url given to the constructor, with an empty
 * BaseParameterWrapper. It logs the reply and returns it as an unparsed string.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkTask;
import com.cyvenor.tv.base.network.ResponseCallback;

import log.Logger;

/**
 * common ad request
 */
public class CommonAdRequest extends NetworkTask {
    private final String TAG = "CommonAdRequest";
    /**
     * The "" default is always replaced by the constructor argument.
     */
    private String url = "";

    public CommonAdRequest(String url, ResponseCallback callback) {
        super(callback, new BaseParameterWrapper());
        this.url = url;
    }

    @Override
    public String getRequestPath() {
        return url;
    }

    @Override
    public String parseData(String s) {
        Logger.log(TAG, "response: " + s);
        return s;
    }
}
