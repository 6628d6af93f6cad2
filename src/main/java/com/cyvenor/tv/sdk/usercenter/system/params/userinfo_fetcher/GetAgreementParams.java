/*
 * Builds an Epg-base request whose map starts with invoker set to "ott" and may also carry a uuid.
 * Because the constructor is public, wrapping a map directly skips that default.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 获取协议信息
 * </pre>
 */
public class GetAgreementParams extends UserCenterBaseEpgParams {

    public GetAgreementParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder() {
            // Set before any setter runs, and no setter in this Builder overwrites it.
            mRequestParams.put("invoker", "ott");
        }

        public GetAgreementParams build() {
            return new GetAgreementParams(mRequestParams);
        }

        public Builder uuid(String uuid) {
            mRequestParams.put("uuid", uuid);
            return this;
        }
    }
}
