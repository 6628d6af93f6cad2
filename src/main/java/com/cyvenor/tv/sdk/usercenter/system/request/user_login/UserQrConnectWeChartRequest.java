/*
 * Fetches the GetMultiPic result over POST and maps it to a UserQrConnectWeChartBean. It
 * deserializes the data object when the top-level code is "200" and data is non-empty, and builds
 * an error bean from the code and message otherwise.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserQrConnectWeChartBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserQrConnectWeChartRequest extends UserCenterBaseRequest<UserQrConnectWeChartBean> {

    public UserQrConnectWeChartRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "GetMultiPic";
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
    public UserQrConnectWeChartBean parseData(String response) {
        String code = getResultCode(response, KEY_CODE);
        // This log line carries the UserQrConnectRequest label, so its entries share a prefix with
        // that request's logs.
        Logger.d(TAG, "UserQrConnectRequest code=" + code + "--response=" + response);
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                UserQrConnectWeChartBean userQrConnectBean = JSON.parseObject(data, UserQrConnectWeChartBean.class);
                userQrConnectBean.setMgtvUserCenterErrorCode(code);
                return userQrConnectBean;
            }
        }
        // Also reached when code is "200" but data is missing or empty; the error code is then
        // "200", so the bean type alone does not show success.
        return getErrorBean(new UserQrConnectWeChartBean(), code, getResultCode(response, KEY_MSG));
    }
}
