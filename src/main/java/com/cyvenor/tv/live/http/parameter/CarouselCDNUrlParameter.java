/*
 * Splits a dispatch URL into parts that callers read back and into request parameters. The
 * constructor parses it once: getUrl gives the text before the first '?', getUrlPath and
 * getUrlProtocol come from java.net.URL, and every query pair is put as a parameter of its own.
 * combineParams later adds the svrip value from the constructor, unless that value is empty or the
 * dispatch text already contains svrip.
 */
package com.cyvenor.tv.live.http.parameter;

import android.net.Uri;

import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public class CarouselCDNUrlParameter extends BaseParameterWrapper {

    private static final String TAG = "CarouselCDNUrlParameter";

    private final String SVRIP = "svrip";
    private final String STR_SYMBOL_EQUALS = "=";
    private final String STR_SYMBOL_AND = "&";

    private String mDispatchUrl;
    private String mUrl;
    private String mUrlPath;
    private String mUrlProtocol;
    private String mSvrip;

    public CarouselCDNUrlParameter(String url, String svrip) {
        super();
        mDispatchUrl = url;
        mSvrip = svrip;
        parseDispatchUrl(mDispatchUrl);
    }

    private void parseDispatchUrl(String dispatchUrl) {
        // Empty input leaves mUrl, mUrlPath and mUrlProtocol null and puts no parameters.
        if (StringUtils.isStringEmpty(dispatchUrl)) {
            return;
        }

        try {
            mUrl = dispatchUrl.split("\\?")[0];
            URL url = new URL(dispatchUrl);
            mUrlPath = url.getPath();
            mUrlProtocol = url.getProtocol();
            Uri uri = Uri.parse(dispatchUrl);
            if (uri == null) {
                return;
            }

            Set<String> queryParameters = uri.getQueryParameterNames();
            if (queryParameters.isEmpty()) {
                return;
            }

            // Each query name is put once with the value Uri returns for it, so "?a=1&b=2" yields
            // a=1 and b=2.
            for (String name : queryParameters) {
                put(name, uri.getQueryParameter(name));
            }

        } catch (MalformedURLException e) {
            // When java.net.URL rejects the text, the whole dispatch URL becomes mUrl; path and
            // protocol stay null and no query pairs are put.
            mUrl = dispatchUrl;
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUrlPath() {
        return mUrlPath;
    }

    public String getUrlProtocol() {
        return mUrlProtocol;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // contains matches "svrip" anywhere in the dispatch text; a query that already had svrip
        // was copied by parseDispatchUrl, so its value is kept and not replaced.
        if (StringUtils.isStringEmpty(mSvrip) || (mDispatchUrl != null && mDispatchUrl.contains(SVRIP))) {
            return super.combineParams();
        }
        put(SVRIP, mSvrip);
        return super.combineParams();
    }
}
