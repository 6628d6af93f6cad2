/*
 * Sends a mobile login request as POST to v3/MobileLogin and maps the reply to a UserInfoBean. It
 * follows the same code/data/msg pattern as the other login requests: deserialized data on "200"
 * with a non-empty data field, otherwise an error bean.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserLoginByPwdRequest extends UserCenterBaseRequest<UserInfoBean> {

    public UserLoginByPwdRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "v3/MobileLogin";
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
    public UserInfoBean parseData(String response) {
        // The first getResultCode call parses and caches the reply; the later data and msg lookups
        // read that cached object.
        final String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserLoginByPwdRequest code=" + code + "_--_response=" + response);
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                userInfoBean.setMgtvUserCenterErrorCode(code);
                return userInfoBean;
            }
        }
        // The error bean is always a new UserInfoBean, so no partly filled user data reaches the
        // failure result.
        return getErrorBean(new UserInfoBean(), code, getResultCode(response, KEY_MSG));
    }
}
