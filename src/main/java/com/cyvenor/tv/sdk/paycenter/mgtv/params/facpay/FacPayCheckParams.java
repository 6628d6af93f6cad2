/*
 * Assembles the parameters for a FacPay check call. The Builder puts playback and content
 * identifiers (tv id, definition, current and source play ids, asset id, part id, tv source id)
 * into the inherited mRequestParams map under snake_case keys, and build() wraps it. No keys are
 * prefilled here, unlike the VIP builder.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseBuilder;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

public class FacPayCheckParams extends PayCenterBaseParams {


    public FacPayCheckParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        /**
         * Each setter stores its argument unchanged and returns this for chaining. Calling the
         * same setter again replaces the earlier value.
         */
        public Builder tvId(String tvId) {
            mRequestParams.put("tv_id", tvId);
            return this;
        }

        public Builder def(String def) {
            mRequestParams.put("def", def);
            return this;
        }

        public Builder curPlayId(String curPlayId) {
            mRequestParams.put("cur_play_id", curPlayId);
            return this;
        }

        public Builder assetId(String assetId) {
            mRequestParams.put("asset_id", assetId);
            return this;
        }

        public Builder partId(String partId) {
            mRequestParams.put("part_id", partId);
            return this;
        }

        public Builder tvSrcId(String tvSrcId) {
            mRequestParams.put("tv_src_id", tvSrcId);
            return this;
        }

        public Builder srcPlayId(String srcPlayId) {
            mRequestParams.put("src_play_id", srcPlayId);
            return this;
        }

        public FacPayCheckParams build() {
            return new FacPayCheckParams(mRequestParams);
        }

    }
}
