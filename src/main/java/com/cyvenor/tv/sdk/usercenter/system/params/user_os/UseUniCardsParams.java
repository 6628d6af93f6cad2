/*
 * Builds the request map for a card call on the Epg base class. The Builder stamps a timestamp
 * when it is constructed, card and uni_cp_id are chained in afterwards, and build then wraps the
 * map.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_os;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

import app.util2.DateUtils;

/**
 * <pre>
 *     desc : app访问user_os
 * </pre>
 */
public class UseUniCardsParams extends UserCenterBaseEpgParams {


    private UseUniCardsParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public Builder() {
            // Division binds tighter than string concatenation, so the long is divided before it
            // becomes text; for example 1234567 / 1000L gives "1234". The value is fixed when the
            // builder is created, not when build runs.
            mRequestParams.put("timestamp", ""+DateUtils.now() / 1000L);
        }

        public UseUniCardsParams build() {
            return new UseUniCardsParams(mRequestParams);
        }

        public Builder card(String card) {
            mRequestParams.put("card", card);
            return this;
        }

        /**
         * Stored under the snake_case key "uni_cp_id", even though the setter is camelCase.
         */
        public Builder uniCpId(String uniCpId) {
            mRequestParams.put("uni_cp_id", uniCpId);
            return this;
        }
    }
}
