/*
 * Factory-client login request that only names its endpoint; it overrides neither run nor
 * parseData, so it starts through the base run(), which calls execute() with no arguments, and
 * parsing is left to the inherited wrapper.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.FactoryUserLoginBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class UserFacLoginRequest extends UserCenterBaseRequest<FactoryUserLoginBean> {
    @Override
    public String getApiName() {
        return "factory_client/login";
    }

    @Override
    public String getApiType() {
        return "fac_ott_api_addr";
    }

    public UserFacLoginRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }
}
