/*
 * Base for ad requests whose replies are XML. It targets the "ad_api_addr" api type, logs the raw
 * response, and turns a non-empty body into an AdXmlResult with GetAdInfoSAXParser. The concrete
 * requests below mostly add an api name through getApiName.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.ad.parse.xml.AdXmlResult;
import com.cyvenor.tv.sdk.ad.parse.xml.GetAdInfoSAXParser;

import app.util2.StringUtils;

import log.Logger;

public abstract class AbsGetAdRequest extends MgtvRequestWrapper<AdXmlResult> {

    private final String TAG = "AbsGetAdRequest";

    public AbsGetAdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiType() {
        return "ad_api_addr";
    }

    @Override
    public AdXmlResult parseData(String s) {
        Logger.log(TAG, "response: " + s);
        return parseAd(s);
    }

    private AdXmlResult parseAd(String s) {
        // An empty body returns null without parsing, so callers must accept a null result.
        if (StringUtils.isEmpty(s)) {
            return null;
        }
        // getBytes() encodes with the platform default charset.
        return new GetAdInfoSAXParser<AdXmlResult>().parser(s.getBytes());
    }
}
