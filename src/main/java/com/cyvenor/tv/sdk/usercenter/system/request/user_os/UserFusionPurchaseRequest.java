/*
 * Lets UserCenterBaseRequest send this call and parse it into UserFusionPurchaseBean with its
 * defaults; only the API name and API type are supplied here.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_os;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserFusionPurchaseBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

/**
 * 订单列表获取
 */
public class UserFusionPurchaseRequest extends UserCenterBaseRequest<UserFusionPurchaseBean> {

    public UserFusionPurchaseRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "inottpay/client/fusecashier/usercenter/getUserRecords";
    }

    @Override
    public String getApiType() {
        // Unlike the other requests in this package, which use in_ott_api_addr, this one uses the
        // pay address key.
        return "in_ott_pay_addr";
    }
}
