/*
 * Mid ad request: it parses XML through AbsGetAdRequest and sends to api name "ott/player", the
 * name the float, origin, pause and vod requests share.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class GetMidAdRequest extends AbsGetAdRequest {

    public GetMidAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/player";
    }
}
