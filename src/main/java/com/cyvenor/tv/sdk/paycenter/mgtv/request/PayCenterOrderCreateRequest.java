/*
 * Creates an order by POST to "client/order/orderCreate" under "aaa_api_addr" and logs the raw
 * reply. It returns either the parsed data object tagged with status "200" or an error bean built
 * from status and msg.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterOrderCreateBean;

import app.util2.StringUtils;

import log.Logger;

public class PayCenterOrderCreateRequest extends PayCenterBaseRequest<PayCenterOrderCreateBean> {

    @Override
    public String getApiName() {
        return "client/order/orderCreate";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public PayCenterOrderCreateBean parseData(String response) {
        // Logs the full response at info level, using the same tag text as the base class, before
        // any parsing.
        Logger.info("PayCenterBaseRequest", "req OrderCreate parseData:" + response);
        // The string literals here equal KEY_STATUS, KEY_DATA, KEY_MSG and CODE_SUC_200, so
        // changing those constants does not change this method.
        String resultCode = getResultCode(response, "status");

        if ("200".equals(resultCode)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                PayCenterOrderCreateBean datas = JSON.parseObject(data, PayCenterOrderCreateBean.class);
                datas.setMgtvPayCenterErrorCode(resultCode);
                return datas;
            }
        }
        return getErrorBean(new PayCenterOrderCreateBean(), resultCode, getResultCode(response, "msg"));
    }

    public PayCenterOrderCreateRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }
}
