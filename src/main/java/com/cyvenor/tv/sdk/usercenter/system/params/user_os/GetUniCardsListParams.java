/*
 * Wraps the inherited builder's string map in a params object on the Epg base class. The Builder
 * adds no keys of its own, so build passes on only what the base builder already put in the map.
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
public class GetUniCardsListParams extends UserCenterBaseEpgParams {


    private GetUniCardsListParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        /**
         * The constructor is private, so calling build is the only way to get an instance.
         */
        public GetUniCardsListParams build() {
            return new GetUniCardsListParams(mRequestParams);
        }

    }
}
