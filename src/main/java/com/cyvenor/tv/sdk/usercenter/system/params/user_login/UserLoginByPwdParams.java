/*
 * Builds the password login request. The password setter stores only a hash, and build signs the
 * hashed password, the mobile number and a fixed invoker with pwdSign before handing the map to
 * the private constructor.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.HashMap;
import java.util.Map;

import app.util2.Md5Util;

public class UserLoginByPwdParams extends UserCenterBaseNucParams {

    private UserLoginByPwdParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder() {
            mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, VALUE_SMSCODE);
        }

        public Builder mobile(String mobile) {
            mRequestParams.put(KEY_MOBILE, mobile);
            return this;
        }

        public Builder password(String password) {
            // lower-case MD5 applied three times
            String tmpString = Md5Util.md5Hex(Md5Util.md5Hex(Md5Util.md5Hex(password).toLowerCase()).toLowerCase()).toLowerCase();
            // The plain password never enters the map; only the triple hash is stored under the
            // password key.
            mRequestParams.put(KEY_PASSWORD, tmpString);
            return this;
        }

        public Builder smscode(String smscode) {
            // Null or empty keeps the preset smscode.
            if (smscode != null && !"".equals(smscode)) {
                mRequestParams.put(UserCenterBaseParams.KEY_SMSCODE, smscode);
            }
            return this;
        }

        public UserLoginByPwdParams build() {
            // Call password() before build so the sign covers the hashed value. The keys sort to
            // "invoker=itvsdk&mobile=<mobile>&password=<hash>", and the secret suffix follows. A
            // missing value is signed as "null".
            Map<String, String> temp = new HashMap<>();
            temp.put(KEY_PASSWORD, mRequestParams.get(KEY_PASSWORD));
            temp.put(KEY_MOBILE, mRequestParams.get(KEY_MOBILE));
            temp.put(KEY_INVOKER, "itvsdk");
            mRequestParams.put(UserCenterBaseParams.KEY_SIGN, pwdSign(temp));
            return new UserLoginByPwdParams(mRequestParams);
        }

    }
}
