/*
 * Posts to GetUserInfo under nuc_api_addr and decodes a code/data/msg envelope into UserInfoBean,
 * using the same parsing rule as GetAbroadLoginRequest but sending by POST. Code 200 with a
 * non-empty data object yields the parsed bean tagged with 200. Any other code, or 200 with empty
 * data, yields an error bean from getErrorBean.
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
 * user_os info（通过ticket）
 */
public class GetUserInfoByTicketRequest extends UserCenterBaseRequest<UserInfoBean> {

    public GetUserInfoByTicketRequest(ResponseCallback callback,
                                      BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }


    @Override
    public String getApiName() {
        return "GetUserInfo";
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

        String code = getResultCode(response, "code");
        // The full response, which on success holds the user data, is written to the debug log
        // under the UserCenterBaseRequest tag.
        Logger.debug("UserCenterBaseRequest", "GetUserInfoByTicketRequest code=" + code + "_--_response=" + response);

        if ("200".equals(code)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                UserInfoBean result = JSON.parseObject(data, UserInfoBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        return getErrorBean(new UserInfoBean(), code,
                getResultCode(response, "msg"));
    }
}
