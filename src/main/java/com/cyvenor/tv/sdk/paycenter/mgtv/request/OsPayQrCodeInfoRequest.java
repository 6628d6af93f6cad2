/*
 * Binds the QR-code info call to the type "in_ott_api_addr" and the name
 * "inott/inottpay/getPayQrcode". It keeps the inherited run(), so it goes out through the plain
 * execute() instead of an explicit POST, and it defines no parseData of its own.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.OsPayQrCodeInfoBean;

public class OsPayQrCodeInfoRequest extends PayCenterBaseRequest<OsPayQrCodeInfoBean> {

    public OsPayQrCodeInfoRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public String getApiName() {
        return "inott/inottpay/getPayQrcode";
    }
}
