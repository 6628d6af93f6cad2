/*
 * Boot ad request: it uses api name "new/boot" under the "ad_api_addr" api type and, unlike the
 * AbsGetAdRequest subclasses, returns the body as a raw string with no XML parsing or logging.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class GetBootAdRequest extends MgtvRequestWrapper<String> {

    public GetBootAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "new/boot";
    }

    @Override
    public String getApiType() {
        return "ad_api_addr";
    }

    @Override
    public String parseData(String s) {
        return s;
    }
}
