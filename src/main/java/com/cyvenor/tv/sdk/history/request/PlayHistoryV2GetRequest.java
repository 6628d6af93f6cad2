/*
 * Calls playHistory/v2/get and maps the full response, data field included, through the inherited
 * parser.
 */
package com.cyvenor.tv.sdk.history.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class PlayHistoryV2GetRequest extends PlayHistoryBaseRequest {
    public PlayHistoryV2GetRequest(ResponseCallback callback, BaseParameterWrapper parameters) {
        super(callback, parameters);
    }

    @Override
    public String getApiName() {
        return "playHistory/v2/get";
    }
}
