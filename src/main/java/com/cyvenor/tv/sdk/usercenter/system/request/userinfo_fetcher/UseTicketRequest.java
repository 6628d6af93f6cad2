/*
 * Supplies only the API name and the liveapi_api_addr API type. UserCenterBaseRequest sends the
 * call and parses UseTicketBean through the inherited run and parseData, the same pattern as the
 * other liveapi_api_addr requests here.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UseTicketBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class UseTicketRequest extends UserCenterBaseRequest<UseTicketBean> {

    public UseTicketRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "aaa/useViewCoupon";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
