/*
 * Binds the QR-code polling call to the type "in_ott_api_addr" and the name
 * "inott/inottpay/pollingPayQrcode". It keeps the inherited run(), so it goes out through the
 * plain execute() instead of an explicit POST, and it defines no parseData of its own.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.OsPayQrCodePollingBean;

public class OsPayQrCodePollingRequest extends PayCenterBaseRequest<OsPayQrCodePollingBean> {

    public OsPayQrCodePollingRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public String getApiName() {
        return "inott/inottpay/pollingPayQrcode";
    }
}
