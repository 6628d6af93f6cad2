/*
 * Only the API name and API type are specific to this request; sending the call and turning the
 * reply into UniCardsListBean are left to UserCenterBaseRequest, because neither run nor parseData
 * is overridden here.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_os;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UniCardsListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

/**
 * 获取卡片列表
 */
public class GetUniCardsListRequest extends UserCenterBaseRequest<UniCardsListBean> {

    public GetUniCardsListRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "inott/aaa/uniCards";
    }

    @Override
    public String getApiType() {
        // This API type is shared by every request in this package except
        // UserFusionPurchaseRequest.
        return "in_ott_api_addr";
    }
}
