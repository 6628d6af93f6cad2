/*
 * Builds request parameters that carry a pay_data value. The builder fills a map and build() wraps
 * it. Because combineParams is not overridden, the base version runs the parent wrapper's
 * combining first and then adds the map.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

public class OsPayQrCodeInfoParams extends PayCenterBaseParams {

    public OsPayQrCodeInfoParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {
        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public OsPayQrCodeInfoParams build() {
            return new OsPayQrCodeInfoParams(mRequestParams);
        }

        /**
         * A second call replaces the first value, since it is a plain map put.
         */
        public Builder payData(final String payData) {
            mRequestParams.put(KEY_OS_PAY_DATA, payData);
            return this;
        }
    }
}
