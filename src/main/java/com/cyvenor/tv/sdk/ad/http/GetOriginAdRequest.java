/*
 * Origin ad request: it parses XML through AbsGetAdRequest and uses api name "ott/player", so it
 * differs from the sibling "ott/player" requests only by its type.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class GetOriginAdRequest extends AbsGetAdRequest {
    public GetOriginAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/player";
    }
}
