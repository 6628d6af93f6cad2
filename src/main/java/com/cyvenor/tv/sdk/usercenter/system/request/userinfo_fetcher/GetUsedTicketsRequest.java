/*
 * Supplies the API name and API type only and inherits sending and parsing. It shares
 * UserTicketsListBean with GetRemainTicketsRequest and differs from it only in the API name it
 * returns.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class GetUsedTicketsRequest extends UserCenterBaseRequest<UserTicketsListBean> {

    public GetUsedTicketsRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "aaa/viewCouponUsedList";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
