/*
 * Collects access_token, access_token_secret, openid and rtype into the inherited request map and
 * wraps it on the Nuc base class. The constructor is public, so a caller can also wrap a map
 * directly and skip the Builder.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 获取第三方登录参数
 * </pre>
 */
public class GetAbroadLoginParams extends UserCenterBaseNucParams {

    public GetAbroadLoginParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder accessToken(String accessToken) {
            mRequestParams.put("access_token", accessToken);
            return this;
        }

        public Builder accessTokenSecret(String accessTokenSecret) {
            mRequestParams.put("access_token_secret", accessTokenSecret);
            return this;
        }

        public GetAbroadLoginParams build() {
            return new GetAbroadLoginParams(mRequestParams);
        }

        /**
         * Setters may be called in any order, because build only reads the map. Repeating a setter
         * replaces its key's value.
         */
        public Builder openid(String openid) {
            mRequestParams.put("openid", openid);
            return this;
        }

        /**
         * The rtype value is passed through as given, and no allowed set of values is checked
         * here.
         */
        public Builder rtype(String rtype) {
            mRequestParams.put("rtype", rtype);
            return this;
        }
    }
}
