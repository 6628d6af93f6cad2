/*
 * Requests a mobile verification code over POST and turns the JSON reply into an IdentifyCodeBean.
 * parseData reads the top-level "code" and deserializes "data" only when the code is "200" and
 * data is non-empty; otherwise it returns an error bean carrying the code and "msg".
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.IdentifyCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserIdentifyCodeRequest extends UserCenterBaseRequest<IdentifyCodeBean> {

    public UserIdentifyCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "v3/GetMobileCode";
    }

    @Override
    public String getApiType() {
        return "nuc_api_addr";
    }

    @Override
    public void run() {
        // Overrides the base run(), which calls execute() with no arguments, to send as POST.
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public IdentifyCodeBean parseData(String response) {
        String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserIdentifyCodeRequest code=" + code + "_--_response=" + response);
        // Calling equals on the constant keeps a missing (null) code on the error path; a reply of
        // {"code":"200"} with no data still ends as an error bean with code "200", so that code
        // alone does not mean success.
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                IdentifyCodeBean identifyCodeBean = JSON.parseObject(data, IdentifyCodeBean.class);
                identifyCodeBean.setMgtvUserCenterErrorCode(code);
                return identifyCodeBean;
            }
        }
        return getErrorBean(new IdentifyCodeBean(), code, getResultCode(response, KEY_MSG));
    }
}
