/*
 * Requests QR-code info by POST to "client/qrcode/getqrcodeinfo" under "aaa_api_addr" and maps the
 * reply to a PayCenterQrcodeBean. On success the bean is tagged with the status; on failure it is
 * built by getErrorBean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterQrcodeBean;

import app.util2.StringUtils;

public class PayCenterGetQrCodeRequest extends PayCenterBaseRequest<PayCenterQrcodeBean> {

    public PayCenterGetQrCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public String getApiName() {
        return "client/qrcode/getqrcodeinfo";
    }

    @Override
    public PayCenterQrcodeBean parseData(String response) {
        String resultCode = getResultCode(response, KEY_STATUS);
        if (CODE_SUC_200.equals(resultCode)) {
            // the QR code payload is read from the msg field
            String data = getResultCode(response, KEY_MSG);
            // When msg is empty the code falls through to the error path, which reads msg again as
            // the error text. So a reply with status "200" and no msg gives an error bean with
            // code "200" and an empty message.
            if (!StringUtils.isEmpty(data)) {
                PayCenterQrcodeBean mPayCenterQrcodeBean = JSON.parseObject(data, PayCenterQrcodeBean.class);
                mPayCenterQrcodeBean.setMgtvPayCenterErrorCode(resultCode);
                return mPayCenterQrcodeBean;
            }
        }
        return getErrorBean(new PayCenterQrcodeBean(), resultCode, getResultCode(response, KEY_MSG));
    }
}
