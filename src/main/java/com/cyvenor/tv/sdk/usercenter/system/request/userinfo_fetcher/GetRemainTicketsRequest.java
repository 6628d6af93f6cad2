/*
 * Supplies the API name and API type only and inherits sending and parsing. It returns the same
 * UserTicketsListBean type as GetUsedTicketsRequest and differs from it only in the API name.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class GetRemainTicketsRequest extends UserCenterBaseRequest<UserTicketsListBean> {

    public GetRemainTicketsRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "aaa/viewCouponList";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
