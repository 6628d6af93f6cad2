/*
 * Names the facpaycenter/getProductList call under the fac_ott_api_addr API type. Sending and
 * parsing into FacPayProListBean are left to PayCenterBaseRequest, as this class overrides neither
 * run nor parseData.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayProListBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

public class FacPayProRequest extends PayCenterBaseRequest<FacPayProListBean> {

    public FacPayProRequest(ResponseCallback callback, BaseParameterWrapper
            parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "facpaycenter/getProductList";
    }

    @Override
    public String getApiType() {
        return "fac_ott_api_addr";
    }
}
