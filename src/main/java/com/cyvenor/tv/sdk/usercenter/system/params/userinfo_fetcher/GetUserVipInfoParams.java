/*
 * Puts a ticket and a uuid into the inherited request map through chained setters and wraps it on
 * the Epg base class, adding no defaults.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 获取会员信息
 * </pre>
 */
public class GetUserVipInfoParams extends UserCenterBaseEpgParams {

    private GetUserVipInfoParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserVipInfoParams build() {
            return new GetUserVipInfoParams(mRequestParams);
        }

        /**
         * If this is never called, this class adds no ticket key.
         */
        public Builder ticket(String ticket) {
            mRequestParams.put("ticket", ticket);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put("uuid", uuid);
            return this;
        }
    }
}
