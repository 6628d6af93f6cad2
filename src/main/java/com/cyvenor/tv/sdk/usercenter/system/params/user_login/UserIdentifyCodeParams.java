/*
 * Builds the request that asks for an SMS verification code. The builder presets defaults for
 * operation and smscode and collects the mobile number. On build it signs operation, mobile and a
 * fixed invoker with pwdSign, then hands its map to the private constructor. The
 * UserCenterBaseNucParams fields are added later, in combineParams.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

public class UserIdentifyCodeParams extends UserCenterBaseNucParams {

    private UserIdentifyCodeParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {

        /**
         * These defaults let callers omit operation and smscode, and later setter calls overwrite
         * them.
         */
        public Builder() {
            mRequestParams.put(UserCenterBaseParams.KEY_OPERATION, VALUE_OPERATION);
            mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, VALUE_SMSCODE);
        }

        public Builder operation(String operation) {
            mRequestParams.put(UserCenterBaseParams.KEY_OPERATION, operation);
            return this;
        }

        public Builder mobile(String mobile) {
            mRequestParams.put(UserCenterBaseParams.KEY_MOBILE, mobile);
            return this;
        }

        public Builder smscode(String smscode) {
            // Null or empty keeps the preset VALUE_SMSCODE instead of clearing the key.
            if (smscode != null && !"".equals(smscode)) {
                mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, smscode);
            }
            return this;
        }

        public UserIdentifyCodeParams build() {
            // Only these three values are signed; smscode is not part of the signature. The
            // "itvsdk" invoker exists only in the signing input, and the invoker actually sent
            // comes from UserCenterBaseNucParams. If mobile() was never called, its null is signed
            // as the text "null".
            Map<String, String> temp = new HashMap<>();
            temp.put(UserCenterBaseParams.KEY_OPERATION, mRequestParams.get(UserCenterBaseParams.KEY_OPERATION));
            temp.put(KEY_MOBILE, mRequestParams.get(KEY_MOBILE));
            temp.put(UserCenterBaseParams.KEY_INVOKER, "itvsdk");
            // The sign is fixed at build time. Setters called on this builder afterwards still
            // change the map shared with the result, but the sign is not recomputed.
            mRequestParams.put(UserCenterBaseParams.KEY_SIGN, pwdSign(temp));
            return new UserIdentifyCodeParams(mRequestParams);
        }

    }
}
