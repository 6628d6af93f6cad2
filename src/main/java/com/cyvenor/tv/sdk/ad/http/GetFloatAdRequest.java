/*
 * Float ad request: it uses the XML parsing of AbsGetAdRequest and targets api name "ott/player",
 * the same name that several sibling requests use.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;

public class GetFloatAdRequest extends AbsGetAdRequest {

    public GetFloatAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/player";
    }
}
