/*
 * Carries the single order_id key for a FacPay order query. The Builder stores it in the inherited
 * mRequestParams map, and build() wraps that map in a FacPayQueryOrderParams. If orderId() is
 * never called, this builder adds no order_id key.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseBuilder;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

public class FacPayQueryOrderParams extends PayCenterBaseParams {
    private static final String KEY_ORDER_ID = "order_id";


    public FacPayQueryOrderParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        public Builder orderId(String orderId) {
            mRequestParams.put(KEY_ORDER_ID, orderId);
            return this;
        }

        public FacPayQueryOrderParams build() {
            return new FacPayQueryOrderParams(mRequestParams);
        }

    }
}
