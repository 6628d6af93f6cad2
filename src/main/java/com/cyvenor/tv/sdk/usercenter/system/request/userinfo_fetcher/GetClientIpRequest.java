/*
 * This class contributes just the epg API name and the liveapi_api_addr API type. The inherited
 * run and parseData of UserCenterBaseRequest send the call and build ClientInfoBean from the
 * reply.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ClientInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

/**
 * 获取客户端地址
 */
public class GetClientIpRequest extends UserCenterBaseRequest<ClientInfoBean> {

    public GetClientIpRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "epg/getClientInfo";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
