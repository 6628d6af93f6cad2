/*
 * Request params built only through the nested Builder, since the constructor is private. build
 * passes the builder's inherited mRequestParams map to UserCenterBaseEpgParams, which hands it on
 * to UserCenterBaseParams.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;

import java.util.Map;

public class CheckBindMobileParams extends UserCenterBaseEpgParams {

    private CheckBindMobileParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public CheckBindMobileParams build() {
            return new CheckBindMobileParams(mRequestParams);
        }
    }
}
