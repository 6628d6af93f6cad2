/*
 * Defines the QR code polling call, naming the qrcodeinone/pollingQrcode path under the
 * liveapi_api_addr API type. With no run or parseData override, the HTTP method and parsing into
 * PayCenterThirdPollingQrcodeBean come from PayCenterBaseRequest.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterThirdPollingQrcodeBean;

public class PayCenterThirdPollingQrCodeRequest extends PayCenterBaseRequest<PayCenterThirdPollingQrcodeBean> {

    public PayCenterThirdPollingQrCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "qrcodeinone/pollingQrcode";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
