/*
 * Builds a signed request from a ticket alone. Build asks UserCenterBaseParams.getMachineInfoData
 * for a body, signs it, and puts "sign" and "data" into the inherited map before wrapping it on
 * the 3A base class.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBase3AParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

import app.util2.StringUtils;

/**
 * <pre>
 *     desc : 获取设备包月卡信息
 * </pre>
 */
public class CynoTixInfoParams extends UserCenterBase3AParams {


    private CynoTixInfoParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        // 可为空字符串
        private String ticket;

        public Builder() {
        }

        public CynoTixInfoParams build() {
            // If the ticket setter was never called, the field is still null when it is passed
            // here.
            String unionBody = UserCenterBaseParams.getMachineInfoData(ticket);
            mRequestParams.put("sign", UserCenterBaseParams.getSign(unionBody));
            mRequestParams.put("data", unionBody);
            return new CynoTixInfoParams(mRequestParams);
        }

        public Builder ticket(String ticket) {
            this.ticket = ticket;
            // When StringUtils.isEmpty reports the ticket empty, the field is set to the empty
            // string instead of the passed value.
            if (StringUtils.isEmpty(ticket))
                this.ticket = "";
            return this;
        }
    }
}
