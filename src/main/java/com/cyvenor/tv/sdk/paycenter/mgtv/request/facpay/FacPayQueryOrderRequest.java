/*
 * Names the facpaycenter/queryOrder call under the fac_ott_api_addr API type. It keeps
 * PayCenterBaseRequest's run and parsing, so the reply becomes a FacPayQureyOrderBean through the
 * base class's default handling.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayQureyOrderBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

public class FacPayQueryOrderRequest extends PayCenterBaseRequest<FacPayQureyOrderBean> {
    public FacPayQueryOrderRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "facpaycenter/queryOrder";
    }

    @Override
    public String getApiType() {
        return "fac_ott_api_addr";
    }
}
