/*
 * Polls a QR-code login result over POST and wraps the outcome in a UserWeChartPollingQrcodeBean,
 * whose user info, when present, is a nested UserInfoBean. Unlike the other parsers, it returns a
 * "200" reply as success even without data, and the top-level code serves as both error code and
 * status code.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserWeChartPollingQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserWeChartLoginPollingRequest extends UserCenterBaseRequest<UserWeChartPollingQrcodeBean> {

    public UserWeChartLoginPollingRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "GetQrcodeResult";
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
    public UserWeChartPollingQrcodeBean parseData(String response) {
        String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserWeChartLoginPollingRequest code=" + code + "--response=" + response);
        // This bean is used only on the "200" path; for other codes it is dropped and getErrorBean
        // fills a new one, on which setStatusCode is not called.
        UserWeChartPollingQrcodeBean userWeChartPollingQrcodeBean = new UserWeChartPollingQrcodeBean();
        userWeChartPollingQrcodeBean.setMgtvUserCenterErrorCode(code);
        userWeChartPollingQrcodeBean.setStatusCode(code);
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            // An empty data field leaves the user info unset, so callers must check it for null on
            // a "200" result.
            if (!StringUtils.isEmpty(data)) {
                UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                userWeChartPollingQrcodeBean.setData(userInfoBean);
            }
            return userWeChartPollingQrcodeBean;
        }
        return getErrorBean(new UserWeChartPollingQrcodeBean(), code, getResultCode(response, KEY_MSG));
    }
}
