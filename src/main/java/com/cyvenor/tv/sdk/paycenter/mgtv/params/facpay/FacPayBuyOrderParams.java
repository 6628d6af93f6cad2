/*
 * Gathers the parameters for placing an order through the FacPay flow. A Builder writes app id,
 * code, product id and the four other_* fields (ticket, user id, code number, cps number) into the
 * inherited mRequestParams map, and build() wraps that map in a FacPayBuyOrderParams. This builder
 * prefills nothing, so it only adds keys whose setters are actually called.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseBuilder;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

public class FacPayBuyOrderParams extends PayCenterBaseParams {

    /**
     * Key constants for the order fields. product_id is the exception: productId() writes it as a
     * string literal instead of through a constant.
     */
    private static final String KEY_APPID = "app_id";
    private static final String KEY_CODE = "code";
    private static final String KEY_OTHER_TICKET ="other_ticket";
    private static final String KEY_OTHER_USER_ID ="other_user_id";
    private static final String KEY_OTHER_CODE_NO ="other_code_no";
    private static final String KEY_OTHER_CPS_NO ="other_cps_no";


    public FacPayBuyOrderParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        public Builder appId(String appId) {
            mRequestParams.put(KEY_APPID, appId);
            return this;
        }

        public Builder code(String code) {
            mRequestParams.put(KEY_CODE, code);
            return this;
        }

        public Builder otherTicket(String otherTicket) {
            mRequestParams.put(KEY_OTHER_TICKET, otherTicket);
            return this;
        }

        public Builder otherUserId(String otherUserId) {
            mRequestParams.put(KEY_OTHER_USER_ID, otherUserId);
            return this;
        }

        public Builder otherCodeNo(String otherCodeNo) {
            mRequestParams.put(KEY_OTHER_CODE_NO, otherCodeNo);
            return this;
        }

        public Builder otherCpsNo(String otherCpsNo) {
            mRequestParams.put(KEY_OTHER_CPS_NO, otherCpsNo);
            return this;
        }

        public Builder productId(String productId) {
            mRequestParams.put("product_id", productId);
            return this;
        }

        /**
         * Can be called more than once; each call returns a new params object built from the map
         * as it stands at that moment.
         */
        public FacPayBuyOrderParams build() {
            return new FacPayBuyOrderParams(mRequestParams);
        }

    }
}
