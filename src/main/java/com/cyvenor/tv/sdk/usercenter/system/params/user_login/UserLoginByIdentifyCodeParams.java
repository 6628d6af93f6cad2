/*
 * Builds the login request that uses an SMS code, from the mobile, smscode and mobilecode values.
 * Unlike the password and code-request builders, it adds no sign field.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

public class UserLoginByIdentifyCodeParams extends UserCenterBaseNucParams {

    private UserLoginByIdentifyCodeParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder() {
            // Preset so that smscode is present even when the setter is never called or is given
            // an empty value.
            mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, VALUE_SMSCODE);
        }

        public Builder mobile(String mobile) {
            mRequestParams.put(UserCenterBaseParams.KEY_MOBILE, mobile);
            return this;
        }

        public Builder smscode(String smscode) {
            // Null or empty keeps the preset instead of clearing the key.
            if (smscode != null && !"".equals(smscode)) {
                mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, smscode);
            }
            return this;
        }

        public Builder mobilecode(String mobilecode) {
            mRequestParams.put(UserCenterBaseParams.KEY_MOBILE_CODE, mobilecode);
            return this;
        }

        public UserLoginByIdentifyCodeParams build() {

            // No signature is computed; the builder's map is handed over as it is.
            return new UserLoginByIdentifyCodeParams(mRequestParams);
        }

    }
}
