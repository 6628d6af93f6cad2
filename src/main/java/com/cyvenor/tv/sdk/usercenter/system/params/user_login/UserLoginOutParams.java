/*
 * Logout request parameters: the builder holds only the ticket, and UserCenterBaseNucParams adds
 * the device and app fields when combineParams runs.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

public class UserLoginOutParams extends UserCenterBaseNucParams {

    private UserLoginOutParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {

        /**
         * If this is never called, the ticket key is absent, not null.
         */
        public Builder ticket(String ticket) {
            mRequestParams.put(UserCenterBaseParams.KEY_TICKET, ticket);
            return this;
        }
        public UserLoginOutParams build() {
            return new UserLoginOutParams(mRequestParams);
        }
    }
}
