/*
 * Fetches protocol data by POST to "client/store/vip/protocols" under "aaa_api_addr" and turns the
 * JSON reply into a PayAgreementBean. Only status "200" with a non-empty data field yields a
 * parsed bean. Otherwise the result is an error bean carrying the status and msg.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayAgreementBean;

import app.util2.StringUtils;

public class PayCenterAgreementRequest extends PayCenterBaseRequest<PayAgreementBean> {

    public PayCenterAgreementRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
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
        return "client/store/vip/protocols";
    }

    @Override
    public PayAgreementBean parseData(String response) {
        // getResultCode parses the response once and caches it, so the data and msg lookups that
        // follow read the same JSONObject.
        String resultCode = getResultCode(response, KEY_STATUS);

        if (CODE_SUC_200.equals(resultCode)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                PayAgreementBean result = JSON.parseObject(data, PayAgreementBean.class);
                result.setMgtvPayCenterErrorCode(resultCode);
                return result;
            }
        }

        return getErrorBean(new PayAgreementBean(), resultCode, getResultCode(response, KEY_MSG));
    }
}
