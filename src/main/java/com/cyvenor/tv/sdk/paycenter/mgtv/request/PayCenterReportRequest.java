/*
 * Describes the report call to the pay center. It sends the qrcodeinone/reportData path under the
 * liveapi_api_addr API type and reads the reply as a PayCenterBaseBean through the inherited
 * parsing.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

public class PayCenterReportRequest extends PayCenterBaseRequest<PayCenterBaseBean> {

    public PayCenterReportRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public void run() {
        // Forces POST here, while the polling and QR code requests keep the inherited run.
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public String getApiName() {
        return "qrcodeinone/reportData";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }
}
