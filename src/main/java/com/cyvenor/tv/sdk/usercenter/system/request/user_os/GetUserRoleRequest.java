/*
 * Gives UserCenterBaseRequest the role-users API name and API type and keeps the inherited way of
 * sending. Parsing is overridden only to log the raw reply before the base class parses it.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_os;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserRoleBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import log.Logger;

/**
 * 获取用户角色接口
 */
public class GetUserRoleRequest extends UserCenterBaseRequest<UserRoleBean> {

    public GetUserRoleRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "inott/role/getRoleUsers";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public UserRoleBean parseData(String response) {
        // The whole raw response is logged at info level before parsing, and the value returned is
        // exactly what the base parseData produces for UserRoleBean.
        Logger.info("GetUserRoleRequest","parseData response="+response);
        return super.parseData(response);
    }
}
