/*
 * Names the factory_client/buyOrder call under the fac_ott_api_addr API type. With no run or
 * parseData override, sending and parsing into FacPayBuyOrderBean follow PayCenterBaseRequest's
 * defaults, like the other requests in the facpay package.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayBuyOrderBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

public class FacPayBuyOrderRequest extends PayCenterBaseRequest<FacPayBuyOrderBean> {
    public FacPayBuyOrderRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "factory_client/buyOrder";
    }

    @Override
    public String getApiType() {
        return "fac_ott_api_addr";
    }
}
