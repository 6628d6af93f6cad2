/*
 * Vod ad request: api name "ott/player", with the XML parsing of AbsGetAdRequest; its parseData
 * override only delegates.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;

public class GetVodAdRequest extends AbsGetAdRequest {

    public GetVodAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public AdXmlResult parseData(String s) {
        return super.parseData(s);
    }

    @Override
    public String getApiName() {
        return "ott/player";
    }
}
