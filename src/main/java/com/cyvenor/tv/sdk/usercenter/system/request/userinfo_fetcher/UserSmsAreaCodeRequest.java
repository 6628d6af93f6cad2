/*
 * Fetches the international area codes used for SMS verification and turns the raw response text
 * into a SmsAreaCodeBean. run sends a GET call. parseData reads the response's code and data
 * fields, parses the full body only on success, and otherwise builds an error bean from code and
 * msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

/**
 * 获取短信验证码国际化区号
 */

public class UserSmsAreaCodeRequest extends UserCenterBaseRequest<SmsAreaCodeBean> {

    public UserSmsAreaCodeRequest(ResponseCallback outerCallBack, BaseParameterWrapper parameterWrapper) {
        super(outerCallBack, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "v2/GetSmsAreaCode";
    }

    @Override
    public String getApiType() {
        return "nuc_api_addr";
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.GET, false);
    }

    @Override
    public SmsAreaCodeBean parseData(String response) {

        String code = getResultCode(response, "code");
        Logger.log("UserCenterBaseRequest", "UserSmsAreaCodeRequest code=" + code + "_--_response=" + response);

        // Both conditions must hold: a "200" code whose data field is empty still goes to the
        // error bean.
        final boolean isFeatureDataExist = "200".equals(code) && !StringUtils.isEmpty(getResultCode(response, "data"));
        if (isFeatureDataExist) {
            SmsAreaCodeBean responseBean = JSON.parseObject(response, SmsAreaCodeBean.class);
            // Copies the response code onto the bean, so it is also set on success.
            responseBean.setMgtvUserCenterErrorCode(code);
            return responseBean;
        }

        SmsAreaCodeBean errorBean = new SmsAreaCodeBean();
        return getErrorBean(errorBean, code, getResultCode(response, "msg"));
    }
}
