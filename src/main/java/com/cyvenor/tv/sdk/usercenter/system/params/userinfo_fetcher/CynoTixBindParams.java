/*
 * Builds a signed request. The Builder keeps uuid and ticket in its own fields, and build merges
 * them into one body with UserCenterBaseParams.getValueData, signs that body, and stores both
 * under "data" and "sign" before wrapping the map on the 3A base class.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBase3AParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 重建绑定
 * </pre>
 */
public class CynoTixBindParams extends UserCenterBase3AParams {


    private CynoTixBindParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        /**
         * Kept outside the map, so uuid and ticket reach the request only through the data body
         * made in build.
         */
        private String uuid;

        private String ticket;

        public Builder() {
        }

        public CynoTixBindParams build() {
            // The sign is computed from this exact body string, so data and sign must come from
            // the same call. An unset uuid or ticket is passed as null.
            String unionBody = UserCenterBaseParams.getValueData(uuid, ticket);
            mRequestParams.put("data", unionBody);
            mRequestParams.put("sign", UserCenterBaseParams.getSign(unionBody));
            return new CynoTixBindParams(mRequestParams);
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
