/*
 * Pause ad request: it parses XML through AbsGetAdRequest and uses api name "ott/player", the same
 * endpoint as the mid, float, origin and vod requests.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class GetPauseAdRequest extends AbsGetAdRequest {
    public GetPauseAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/player";
    }
}
