/*
 * Builds QR-code info parameters. Chained setters each put one action, scene or product field into
 * the builder's map, and build() adds ret_json before wrapping the map. Like the other overrides
 * here, combineParams puts only the map's entries and skips the parent wrapper's combining.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterGetQrcodeInfoParams extends PayCenterBaseParams {

    public PayCenterGetQrcodeInfoParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        putAllParams();
        return this;
    }

    public static class Builder extends PayCenterVipBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public PayCenterGetQrcodeInfoParams build() {
            // Set on every build and after the setters, so ret_json is always "1", even if the map
            // passed in held another value.
            mRequestParams.put(KEY_RET_JSON, VALUE_RET_JSON);
            return new PayCenterGetQrcodeInfoParams(mRequestParams);
        }

        /**
         * Each setter returns this for chaining. Calling one again replaces the earlier value
         * under the same key.
         */
        public Builder action(final String action) {
            mRequestParams.put(KEY_ACTION, action);
            return this;
        }

        public Builder sceneCode(final String sceneCode) {
            mRequestParams.put(KEY_SCENE_CODE, sceneCode);
            return this;
        }

        public Builder productId(final String productId) {
            mRequestParams.put(KEY_PRODUCT_ID, productId);
            return this;
        }

        public Builder productLevel(final String productLevel) {
            mRequestParams.put(KEY_PRODUCT_LEVEL, productLevel);
            return this;
        }

        public Builder productType(final String productType) {
            mRequestParams.put(KEY_PRODUCT_TYPE, productType);
            return this;
        }

        public Builder voucherId(final String voucherId) {
            mRequestParams.put(KEY_VOUCHER_ID, voucherId);
            return this;
        }

    }
}
