/*
 * Posts a notification to the "notify/google" name under "aaa_pay_api_addr" and maps the whole
 * response body into a PayCenterNotifyGoogleBean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterNotifyGoogleBean;

public class PayCenterNotifyGoogleRequest extends PayCenterBaseRequest<PayCenterNotifyGoogleBean> {

    public PayCenterNotifyGoogleRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public String getApiType() {
        return "aaa_pay_api_addr";
    }

    @Override
    public String getApiName() {
        return "notify/google";
    }

    @Override
    public PayCenterNotifyGoogleBean parseData(String response) {
        // Unlike its siblings, this does not check status or unwrap data, and it never calls
        // getErrorBean, so no pay-center error code or message is set on the result.
        PayCenterNotifyGoogleBean result = JSON.parseObject(response, PayCenterNotifyGoogleBean.class);
        return result;
    }
}
