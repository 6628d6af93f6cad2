/*
 * Logs a user in with a mobile verification code: it POSTs the request and maps the reply to a
 * UserInfoBean. On code "200" with non-empty data, the data object is deserialized and tagged with
 * the code; any other reply becomes a fresh UserInfoBean whose code and message are set by
 * getErrorBean.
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

public class UserLoginByIdentifyCodeRequest extends UserCenterBaseRequest<UserInfoBean> {

    public UserLoginByIdentifyCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "MobileCodeLogin";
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
        String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserLoginByIdentifyCodeRequest code=" + code + "_--_response=" + response);
        if (CODE_SUC_200.equals(code)) {
            // getString returns the nested data object as JSON text, which is parsed again into
            // the bean class.
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                userInfoBean.setMgtvUserCenterErrorCode(code);
                return userInfoBean;
            }
        }
        // Example: {"code":"1001","msg":"bad code"} yields a bean with error code "1001" and
        // message "bad code"; a missing msg becomes "".
        return getErrorBean(new UserInfoBean(), code, getResultCode(response, KEY_MSG));
    }
}
