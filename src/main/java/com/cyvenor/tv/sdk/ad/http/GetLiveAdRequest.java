/*
 * Live ad request: it follows the same XML-parsing path as AbsGetAdRequest but uses api name
 * "roll/player" instead of "ott/player".
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class GetLiveAdRequest extends AbsGetAdRequest {
    public GetLiveAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "roll/player";
    }
}
