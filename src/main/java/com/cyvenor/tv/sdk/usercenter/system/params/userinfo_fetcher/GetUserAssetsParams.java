/*
 * Request params built only through the nested Builder, whose build passes mRequestParams to the
 * private constructor. It extends UserCenterBaseVipParams, not the Epg base that the sibling
 * params use.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseVipParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;

import java.util.Map;

public class GetUserAssetsParams extends UserCenterBaseVipParams {

    private GetUserAssetsParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserAssetsParams build() {
            return new GetUserAssetsParams(mRequestParams);
        }
    }
}
