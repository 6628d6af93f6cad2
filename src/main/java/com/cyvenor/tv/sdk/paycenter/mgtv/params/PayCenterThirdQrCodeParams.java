/*
 * Builds the parameter set for a third-party QR-code request. Both Builder constructors first seed
 * three fixed keys (interface version, invoker and passport platform). Chained setters then add
 * content and session keys, and build() wraps the accumulated map. This builder extends
 * PayCenterBaseBuilder, not the VIP builder, so ticket and uuid are not filled automatically and
 * must be supplied through their setters.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import app.userpay.UserPayManager;

import java.util.HashMap;
import java.util.Map;

public class PayCenterThirdQrCodeParams extends PayCenterBaseParams {

    public PayCenterThirdQrCodeParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {
        public Builder() {
            super(null);
            setBaseParams();
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
            setBaseParams();
        }

        /**
         * Runs once per builder, right after the superclass constructor, so the three keys exist
         * before any setter is called. The invoker and passport_platform values are read from the
         * UserPayManager singleton at construction time, not when build() runs.
         */
        private void setBaseParams() {
            mRequestParams.put("interface_version", "5");
            mRequestParams.put("invoker", UserPayManager.getInstance().getPlatform());
            mRequestParams.put("passport_platform", UserPayManager.getInstance().getSdkName());
        }

        public Builder action(String action) {
            mRequestParams.put("action", action);
            return this;
        }

        public Builder curPlayId(String curPlayId) {
            mRequestParams.put("cur_play_id", curPlayId);
            return this;
        }

        public Builder partId(String partId) {
            mRequestParams.put("part_id", partId);
            return this;
        }

        public Builder productId(String productId) {
            mRequestParams.put("product_id", productId);
            return this;
        }

        public Builder productType(String productType) {
            mRequestParams.put("product_type", productType);
            return this;
        }

        public Builder quality(String quality) {
            mRequestParams.put("quality", quality);
            return this;
        }

        public Builder sourceId(String sourceId) {
            mRequestParams.put("source_id", sourceId);
            return this;
        }

        public Builder srcPlayId(String srcPlayId) {
            mRequestParams.put("src_play_id", srcPlayId);
            return this;
        }

        /**
         * The session ticket has to be passed in explicitly here, because nothing in this
         * builder's constructors fills it.
         */
        public Builder ticket(String ticket) {
            mRequestParams.put("ticket", ticket);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put("uuid", uuid);
            return this;
        }

        public Builder vodId(String vodId) {
            mRequestParams.put("vod_id", vodId);
            return this;
        }

        public PayCenterThirdQrCodeParams build() {
            return new PayCenterThirdQrCodeParams(mRequestParams);

        }
    }
}
