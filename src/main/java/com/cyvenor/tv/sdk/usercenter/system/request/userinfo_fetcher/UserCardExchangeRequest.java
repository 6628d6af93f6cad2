/*
 * Declares a user-center request for the "aaa/useCoupon" endpoint under the "liveapi_api_addr" API
 * type, with results typed as UserCouponBean. Sending and parsing are inherited from
 * UserCenterBaseRequest.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserCouponBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class UserCardExchangeRequest extends UserCenterBaseRequest<UserCouponBean> {
    public UserCardExchangeRequest(ResponseCallback outerCallBack, BaseParameterWrapper parameterWrapper) {
        super(outerCallBack, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "aaa/useCoupon";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
