/*
 * Names the factory_client/checkOtherPay call under the fac_ott_api_addr API type. It overrides
 * neither run nor parseData, so the HTTP method and parsing into FacPayCheckBean come from
 * PayCenterBaseRequest.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayCheckBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

public class FacPayCheckRequest extends PayCenterBaseRequest<FacPayCheckBean> {
    public FacPayCheckRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "factory_client/checkOtherPay";
    }

    @Override
    public String getApiType() {
        return "fac_ott_api_addr";
    }
}
