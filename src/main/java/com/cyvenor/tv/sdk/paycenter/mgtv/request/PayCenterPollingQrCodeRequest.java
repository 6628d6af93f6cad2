/*
 * Polls a QR code by POST to "client/qrcode/pollingqrcode" under "aaa_api_addr". When status is
 * "200", the reply becomes a PayCenterPollingBean parsed from data; otherwise it becomes an error
 * bean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterPollingBean;

import app.util2.StringUtils;

public class PayCenterPollingQrCodeRequest extends PayCenterBaseRequest<PayCenterPollingBean> {

    public PayCenterPollingQrCodeRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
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
        return "client/qrcode/pollingqrcode";
    }

    @Override
    public PayCenterPollingBean parseData(String response) {
        // Example: {"status":"200","data":{...}} gives a parsed bean with error code "200". A
        // reply of {"status":"500","msg":"x"}, or status 200 with empty data, gives an error bean
        // with that status and msg.
        String resultCode = getResultCode(response, KEY_STATUS);
        if (CODE_SUC_200.equals(resultCode)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                PayCenterPollingBean result = JSON.parseObject(data, PayCenterPollingBean.class);
                result.setMgtvPayCenterErrorCode(resultCode);
                return result;
            }
        }

        return getErrorBean(new PayCenterPollingBean(), resultCode, getResultCode(response, KEY_MSG));
    }
}
