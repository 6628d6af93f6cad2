/*
 * Sends a logout request as POST and reports the reply without any success check: the returned
 * bean always carries the top-level code and message, whatever they are.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import log.Logger;

public class UserLoginOutRequest extends UserCenterBaseRequest<UserCenterBaseBean> {

    public UserLoginOutRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "Logout";
    }

    @Override
    public String getApiType() {
        return "nuc_api_addr";
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public UserCenterBaseBean parseData(String response) {
        Logger.d(TAG, "UserLoginOutRequest response=" + response);
        String code = getResultCode(response, KEY_CODE);
        // Unlike with getErrorBean, the message is stored as read, so it is null when the reply
        // has no "msg"; callers must compare the code themselves, for example against
        // CODE_SUC_200.
        String message = getResultCode(response, KEY_MSG);
        UserCenterBaseBean userCenterBaseBean = new UserCenterBaseBean();
        userCenterBaseBean.setMgtvUserCenterErrorCode(code);
        userCenterBaseBean.setMgtvUserCenterErrorMsg(message);
        return userCenterBaseBean;
    }
}
