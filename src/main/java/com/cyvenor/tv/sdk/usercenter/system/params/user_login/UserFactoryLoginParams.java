/*
 * Builds third-party login parameters from an access token, another user id and a third-party
 * name, on top of UserCenterBaseEpgParams. The builder setters write into the shared request map,
 * and build adds an app id and hands that same map to the new object.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

import stub.StubPlayerManager;

public class UserFactoryLoginParams extends UserCenterBaseEpgParams {
    /**
     * Declared only here; it is not among the shared keys in UserCenterBaseParams.
     */
    private static final String KEY_THIRD_PARTY = "third_party";

    public UserFactoryLoginParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder accessToken(String accessToken) {
            mRequestParams.put(KEY_ACCESS_TOKEN, accessToken);
            return this;
        }

        public UserFactoryLoginParams build() {
            // Written at build time, so it overrides any earlier app_id and is read again on every
            // build call.
            mRequestParams.put(KEY_APP_ID, StubPlayerManager.getInstance().getVersion());
            return new UserFactoryLoginParams(mRequestParams);
        }

        public Builder otherUserId(String other_user_id) {
            mRequestParams.put(KEY_OTHER_USER_ID, other_user_id);
            return this;
        }

        public Builder thirdParty(String third_party) {
            mRequestParams.put(KEY_THIRD_PARTY, third_party);
            return this;
        }
    }


}
