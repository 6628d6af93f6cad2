/*
 * Only the API name and the liveapi_api_addr API type come from this class. UserCenterBaseRequest
 * sends the call and parses UserAgreementBean through the inherited run and parseData.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserAgreementBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

public class GetAgreementRequest extends UserCenterBaseRequest<UserAgreementBean> {

    public GetAgreementRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "passport/getUserAgreement";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
