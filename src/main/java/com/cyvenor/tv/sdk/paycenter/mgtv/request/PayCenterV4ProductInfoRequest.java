/*
 * Requests product data from the v4 store path client/store/v4/products_ott under the aaa_api_addr
 * API type, sent as POST. parseData reads the status field, maps the data field to a PayInfoBean
 * with fastjson only on success, and otherwise builds an error bean from the status and msg
 * fields.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayInfoBean;

import app.util2.StringUtils;

import log.Logger;

public class PayCenterV4ProductInfoRequest extends PayCenterBaseRequest<PayInfoBean> {

    public PayCenterV4ProductInfoRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public String getApiName() {
        return "client/store/v4/products_ott";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public PayInfoBean parseData(String s) {
        String code = getResultCode(s, "status");
        Logger.info("PayCenterBaseRequest", "PayCenterV4ProductInfoRequest code=" + code + "_--_response=" + s);
        if ("200".equals(code)) {
            String data = getResultCode(s, "data");
            // A status of 200 with an empty data field also ends in the error bean below, so
            // success needs both.
            if (!StringUtils.isEmpty(data)) {
                PayInfoBean payInfoBean = JSON.parseObject(data, PayInfoBean.class);
                // Puts the status on the success bean too, as the error path passes it to
                // getErrorBean.
                payInfoBean.setMgtvPayCenterErrorCode(code);
                return payInfoBean;
            }
        }
        return getErrorBean(new PayInfoBean(), code, getResultCode(s, "msg"));
    }
}
