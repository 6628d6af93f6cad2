/*
 * Fetches user data with a GET to AbroadLogin under nuc_api_addr and reads a code/data/msg
 * envelope. Only code 200 with a non-empty data field yields a parsed UserInfoBean. Any other
 * reply, including 200 with empty data, becomes an error bean carrying code and msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

/**
 * 海外登录，获取用户信息
 */
public class GetAbroadLoginRequest extends UserCenterBaseRequest<UserInfoBean> {

    public GetAbroadLoginRequest(ResponseCallback callback,
                            BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }


    @Override
    public String getApiName() {
        return "AbroadLogin";
    }

    @Override
    public String getApiType() {
        return "nuc_api_addr";
    }

    @Override
    public void run() {
        // This request uses GET, while GetUserInfoByTicketRequest, on the same API type and with
        // the same bean, uses POST.
        execute(NetworkRequest.HttpMethod.GET, false);
    }
    
    @Override
    public UserInfoBean parseData(String response) {

        String code = getResultCode(response, "code");
        Logger.debug("UserCenterBaseRequest", "GetAbroadLoginRequest code=" + code + "_--_response=" + response);

        if ("200".equals(code)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                UserInfoBean result = JSON.parseObject(data, UserInfoBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        // The code already read is reused here, so a reply of code 200 with no data produces an
        // error bean coded 200.
        return getErrorBean(new UserInfoBean(), code,
                getResultCode(response, "msg"));
    }
}
