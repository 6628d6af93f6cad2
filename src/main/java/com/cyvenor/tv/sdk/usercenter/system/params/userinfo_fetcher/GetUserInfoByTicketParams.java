/*
 * Wraps the inherited request map, plus an optional ticket entry, in a params object on the Nuc
 * base class. The ticket setter is the Builder's only way to add a value.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 根据ticket获取用户信息
 * </pre>
 */
public class GetUserInfoByTicketParams extends UserCenterBaseNucParams {


    private GetUserInfoByTicketParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserInfoByTicketParams build() {
            return new GetUserInfoByTicketParams(mRequestParams);
        }

        /**
         * Without this call, this class puts no ticket key into the map.
         */
        public Builder ticket(String ticket) {
            mRequestParams.put("ticket", ticket);
            return this;
        }
    }
}
