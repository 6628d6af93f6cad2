/*
 * Requests QR-code connect data over POST and maps the reply to a UserQrConnectBean. On top-level
 * code "200" with non-empty data, the data object is deserialized and tagged with the code;
 * otherwise a fresh bean gets the code and message through getErrorBean.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserQrConnectBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserQrConnectRequest extends UserCenterBaseRequest<UserQrConnectBean> {

    public UserQrConnectRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "QrConnect";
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
    public UserQrConnectBean parseData(String response) {
        String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserQrConnectRequest code=" + code + "--response=" + response);
        // A null or absent code fails this check and falls through to the error bean, whose error
        // code is then null and whose message is "" if msg is also absent.
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                UserQrConnectBean userQrConnectBean = JSON.parseObject(data, UserQrConnectBean.class);
                userQrConnectBean.setMgtvUserCenterErrorCode(code);
                return userQrConnectBean;
            }
        }
        return getErrorBean(new UserQrConnectBean(), code, getResultCode(response, KEY_MSG));
    }
}
