/*
 * Builds the request for a QR-code connection from an action, a uuid and a product type. There are
 * no defaults and no signature, and the private constructor means only build creates instances.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

public class UserQrWechartConnectParams extends UserCenterBaseNucParams {

    private UserQrWechartConnectParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder action(String action) {
            // Each setter overwrites any earlier value for the same key and returns the builder
            // for chaining.
            mRequestParams.put(KEY_ACTION, action);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put(UserCenterBaseParams.KEY_UUID, uuid);
            return this;
        }

        public Builder productType(String prodeuctType) {
            mRequestParams.put(UserCenterBaseParams.KEY_PRODUCT_TYPE, prodeuctType);
            return this;
        }

        public UserQrWechartConnectParams build() {
            return new UserQrWechartConnectParams(mRequestParams);
        }

    }
}
