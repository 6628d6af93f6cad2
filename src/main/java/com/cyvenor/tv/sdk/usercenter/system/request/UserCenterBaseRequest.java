/*
 * Shared base for the user-center requests. It adds the current language to each request's
 * parameters, parses a JSON reply once, reads top-level fields from it, and builds error beans.
 * Subclasses supply the API name and type, plus a parseData that reads "code", "data" and "msg"
 * through getResultCode and falls back to getErrorBean. The parsed reply is cached on the
 * instance, so each instance should parse only one response.
 */
package com.cyvenor.tv.sdk.usercenter.system.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import log.Logger;

public abstract class UserCenterBaseRequest<T extends UserCenterBaseBean> extends MgtvRequestWrapper<T> {
    /**
     * Parsed reply, set by the first getResultCode call whose parse is non-null and reused for
     * every later key lookup.
     */
    protected JSONObject mResponse;

    public static final String TAG = "UserCenterBaseRequest";
    public static final String CODE_SUC_200 = "200";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";
    public static final String KEY_ERR = "err";
    public static final String KEY_ERRNO = "errno";
    public static final String KEY_STATUS = "status";
    private static final String KEY_ABROAD = "abroad";

    public UserCenterBaseRequest(ResponseCallback callback, BaseParameterWrapper parameterWrapper) {
        super(callback, parameterWrapper);
        // This runs after super, so parameterWrapper must be non-null; the current language is
        // stored under the "abroad" key.
        parameterWrapper.put(KEY_ABROAD, SettingConfigManager.getInstance().getCurrentLanguage());
    }

    protected T getErrorBean(T t, String errorCode, String errorMsg) {
        if (t == null) {
            t = (T) new UserCenterBaseBean();
        }
        t.setMgtvUserCenterErrorCode(errorCode);
        // A null message becomes "", so the bean's message is never null; the code is stored as
        // given, possibly null.
        if (null == errorMsg) {
            errorMsg = "";
        }
        t.setMgtvUserCenterErrorMsg(errorMsg);
        Logger.e(TAG, "getErrorBean code=" + errorCode + "---errorMsg=" + errorMsg);
        return t;
    }

    protected String getResultCode(String response, String key) {
        // Once set, the response argument is ignored, so a second reply to the same instance would
        // read the first one's fields; while parsing yields null, each call tries again and
        // returns null.
        if (mResponse == null) {
            mResponse = JSON.parseObject(response);
        }
        if (mResponse != null) {
            return mResponse.getString(key);
        }
        return null;
    }

    public void run() {
        execute();
    }
}
