/*
 * Puts card, ticket and uuid into the inherited map through chained setters, then wraps it on the
 * Epg base class. The Builder sets no defaults, so only the setters that are called add keys.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 设备绑定码换卡
 * </pre>
 */
public class UserCardExchangeParams extends UserCenterBaseEpgParams {


    private UserCardExchangeParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public UserCardExchangeParams build() {
            return new UserCardExchangeParams(mRequestParams);
        }

        /**
         * Uses the same "card" key as UseUniCardsParams, but no timestamp or uni_cp_id goes with
         * it here.
         */
        public Builder card(String card) {
            mRequestParams.put("card", card);
            return this;
        }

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
