/*
 * Builds a Nuc-base request whose only entry added here is src, fixed in the Builder's
 * constructor, before build wraps the map. There is no setter, so callers cannot change src
 * through this Builder.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 短信区号等信息
 * </pre>
 */
public class UserSmsAreaCodeParams extends UserCenterBaseNucParams {

    private UserSmsAreaCodeParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder() {
            // Written before any other use of the builder, so every built object carries this src
            // value.
            mRequestParams.put("src", "intelmgtv");
        }

        public UserSmsAreaCodeParams build() {
            return new UserSmsAreaCodeParams(mRequestParams);
        }
    }
}
