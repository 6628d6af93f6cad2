/*
 * Collects a ticket and a uuid into the inherited request map through chained setters, then wraps
 * that map in a params object on the Epg base class.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_os;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : app访问user_os
 * </pre>
 */
public class GetUserRolesParams extends UserCenterBaseEpgParams {


    private GetUserRolesParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserRolesParams build() {
            return new GetUserRolesParams(mRequestParams);
        }

        /**
         * Writes the "ticket" key, and a second call replaces the earlier value. If this setter is
         * never called, this class adds no ticket key.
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
