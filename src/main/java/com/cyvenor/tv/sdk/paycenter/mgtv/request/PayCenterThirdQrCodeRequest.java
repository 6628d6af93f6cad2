/*
 * Defines the call that fetches QR code information, naming the qrcodeinone/getQRCodeInfo path
 * under the liveapi_api_addr API type. It keeps PayCenterBaseRequest's run and parsing, which
 * yield a PayCenterThirdQrCodeBean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterThirdQrCodeBean;

public class PayCenterThirdQrCodeRequest extends PayCenterBaseRequest<PayCenterThirdQrCodeBean>  {
    public PayCenterThirdQrCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "qrcodeinone/getQRCodeInfo";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
