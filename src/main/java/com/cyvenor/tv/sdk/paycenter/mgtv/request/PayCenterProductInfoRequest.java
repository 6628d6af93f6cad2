/*
 * Loads the product list by POST to "client/store/products_ott" under "aaa_api_addr". parseData
 * logs the status and raw body at debug level, then returns a PayCenterBuyVipBean parsed from data
 * when status is "200", or an error bean from getErrorBean otherwise.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBuyVipBean;

import app.util2.StringUtils;

import log.Logger;

public class PayCenterProductInfoRequest extends PayCenterBaseRequest<PayCenterBuyVipBean> {

    public PayCenterProductInfoRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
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
        return "client/store/products_ott";
    }

    @Override
    public PayCenterBuyVipBean parseData(String response) {
        String resultCode = getResultCode(response, KEY_STATUS);
        Logger.debug(TAG, "PayCenterProductInfoRequest code=" + resultCode + "_--_response=" + response);
        // CODE_SUC_0 is not accepted here; only the exact string "200" counts as success. A
        // numeric status in the JSON is read back in its string form by getString.
        if (CODE_SUC_200.equals(resultCode)) {
            String data = getResultCode(response, KEY_DATA);
            if (!StringUtils.isEmpty(data)) {
                PayCenterBuyVipBean mPayCenterQrcodeBean = JSON.parseObject(data, PayCenterBuyVipBean.class);
                mPayCenterQrcodeBean.setMgtvPayCenterErrorCode(resultCode);
                return mPayCenterQrcodeBean;
            }
        }
        return getErrorBean(new PayCenterBuyVipBean(), resultCode, getResultCode(response, KEY_MSG));
    }
}
