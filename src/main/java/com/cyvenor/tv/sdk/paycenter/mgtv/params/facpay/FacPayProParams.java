/*
 * Provides a FacPay params type whose Builder adds no keys of its own. build() simply wraps
 * whatever the inherited mRequestParams holds at that point.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseBuilder;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

public class FacPayProParams extends PayCenterBaseParams {


    public FacPayProParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        public FacPayProParams build() {
            return new FacPayProParams(mRequestParams);
        }

    }
}
