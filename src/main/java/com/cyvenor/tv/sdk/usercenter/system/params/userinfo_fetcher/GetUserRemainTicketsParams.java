/*
 * Puts a ticket and a uuid into the inherited request map through chained setters, then wraps the
 * map on the Epg base class. This Builder adds no defaults.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 用户点点券
 * </pre>
 */
public class GetUserRemainTicketsParams extends UserCenterBaseEpgParams {


    private GetUserRemainTicketsParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserRemainTicketsParams build() {
            return new GetUserRemainTicketsParams(mRequestParams);
        }

        /**
         * Uses the same two keys as GetUserRolesParams and GetUserVipInfoParams; repeating a
         * setter replaces the earlier value.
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
