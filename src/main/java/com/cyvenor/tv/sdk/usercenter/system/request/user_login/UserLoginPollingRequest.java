/*
 * Polls the state of a QR-code login over POST. A reply with top-level code "200" and non-empty
 * data yields a UserPollingQrcodeBean whose status code and ticket come from the nested data's own
 * "code" and "ticket". Two codes are in play: the outer request result and the inner polling
 * status. Any other reply becomes an error bean with the outer code and message.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserPollingQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class UserLoginPollingRequest extends UserCenterBaseRequest<UserPollingQrcodeBean> {

    public UserLoginPollingRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "Polling";
    }

    @Override
    public String getApiType() {
        return "nuc_api_addr";
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    /**
     * Read only from the nested data object, never from the top level.
     */
    private final String KEY_TICKET = "ticket";

    @Override
    public UserPollingQrcodeBean parseData(String response) {
        String code = getResultCode(response, KEY_CODE);
        Logger.d(TAG, "UserLoginPollingRequest code=" + code + "--response=" + response);
        if (CODE_SUC_200.equals(code)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                UserPollingQrcodeBean userPollingQrcodeBean = new UserPollingQrcodeBean();
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject != null) {
                    // KEY_CODE is reused on the inner object: for data {"code":"x","ticket":"t1"}
                    // the bean gets "x" as status and "t1" as ticket, while the outer "200" goes
                    // to the error-code field below.
                    String statusCode = jsonObject.getString(KEY_CODE);
                    String statusMsg = jsonObject.getString(KEY_TICKET);
                    userPollingQrcodeBean.setStatusCode(statusCode);
                    userPollingQrcodeBean.setTicket(statusMsg);
                }
                userPollingQrcodeBean.setMgtvUserCenterErrorCode(code);
                return userPollingQrcodeBean;
            }
        }
        return getErrorBean(new UserPollingQrcodeBean(), code, getResultCode(response, KEY_MSG));
    }
}
