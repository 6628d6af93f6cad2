/*
 * Gives UserCenterBaseRequest the factory_client API name and the fac_ott_api_addr API type.
 * Sending and parsing into CheckBindMobileBean stay with the inherited run and parseData.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CheckBindMobileBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class CheckBindMobileRequest extends UserCenterBaseRequest<CheckBindMobileBean> {

    public CheckBindMobileRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "factory_client/checkBindMobile";
    }

    @Override
    public String getApiType() {
        // Among these requests, only this one uses the fac_ott_api_addr type.
        return "fac_ott_api_addr";
    }
}
