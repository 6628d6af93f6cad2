/*
 * Only the API name and the liveapi_api_addr API type are defined here. UserCenterBaseRequest
 * sends the call and parses UserVipInfoListBean through its inherited run and parseData.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVipInfoListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class GetUserVipInfoRequest extends UserCenterBaseRequest<UserVipInfoListBean> {

    public GetUserVipInfoRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "aaa/getUserVipInfo";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
