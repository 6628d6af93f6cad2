/*
 * Shared base for the pay-center requests. Subclasses supply the API type and name, may override
 * run() to choose the HTTP method, and implement parseData using getResultCode to read top-level
 * fields and getErrorBean to report failures. The parsed response is cached in mResponse, so one
 * parseData pass reads status, data and msg from a single parse.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import log.Logger;

public abstract class PayCenterBaseRequest<T extends PayCenterBaseBean> extends MgtvRequestWrapper<T> {

    public static final String TAG = "PayCenterBaseRequest";

    public static final String KEY_STATUS = "status";
    public static final String KEY_DATA = "data";
    public static final String KEY_MSG = "msg";


    public static final String CODE_SUC_200 = "200";
    public static final String CODE_SUC_0 = "0";

    protected JSONObject mResponse;

    public PayCenterBaseRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
    }

    public void run() {
        execute();
    }

    protected T getErrorBean(T obj, String code, String errorMsg) {
        if (null == obj) {
            obj = (T) new PayCenterBaseBean();
        }

        obj.setMgtvPayCenterErrorCode(code);
        if (errorMsg == null) {
            errorMsg = "";
        }
        obj.setMgtvPayCenterErrorMsg(errorMsg);

        Logger.error(TAG, "getErrorBean code=" + code + "---errorMsg=" + errorMsg);
        return obj;
    }

    /**
     * Only the first call parses. After that, the cached mResponse answers every key, so later
     * calls on the same instance ignore their response argument and read from the first parsed
     * object.
     */
    protected String getResultCode(String response, String key) {
        if (mResponse == null) {
            mResponse = JSON.parseObject(response);
        }
        if (mResponse != null) {
            return mResponse.getString(key);
        } else {
            return null;
        }
    }
}
