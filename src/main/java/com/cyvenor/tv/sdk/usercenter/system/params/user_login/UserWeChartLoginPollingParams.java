/*
 * Builds the polling request that follows a QR-code login, from a polling code and a uuid. It adds
 * no defaults and no signature.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseNucParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

public class UserWeChartLoginPollingParams extends UserCenterBaseNucParams {

    private UserWeChartLoginPollingParams(Map<String, String> params) {
        super(params);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder pollingCode(String pollingCode) {
            // Stored under KEY_QRCODE, whose value sent on the wire is "rcode", not the uid key
            // that UserLoginPollingParams uses.
            mRequestParams.put(KEY_QRCODE, pollingCode);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put(UserCenterBaseParams.KEY_UUID, uuid);
            return this;
        }

        public UserWeChartLoginPollingParams build() {
            return new UserWeChartLoginPollingParams(mRequestParams);
        }

    }
}
