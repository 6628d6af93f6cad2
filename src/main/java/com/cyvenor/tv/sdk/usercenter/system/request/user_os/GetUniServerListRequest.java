/*
 * This request supplies nothing but an API name and an API type. Sending it and turning the reply
 * into UniServerListBean stay with the inherited UserCenterBaseRequest code, since run and
 * parseData are not overridden.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_os;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UniServerListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

/**
 * 获取所有可使用服务信息列表
 */
public class GetUniServerListRequest extends UserCenterBaseRequest<UniServerListBean> {

    public GetUniServerListRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "inott/aaa/uniServerList";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
