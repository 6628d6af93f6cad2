/*
 * Builds the login polling request; the builder stores one polling code, and the device and app
 * fields come from UserCenterBaseNucParams.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

public class UserLoginPollingParams extends UserCenterBaseNucParams {

    private UserLoginPollingParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder pollingCode(String pollingCode) {
            // The polling code is sent under the uid key; there is no separate polling key.
            mRequestParams.put(UserCenterBaseParams.KEY_UID, pollingCode);
            return this;
        }

        public UserLoginPollingParams build() {
            return new UserLoginPollingParams(mRequestParams);
        }

    }
}
