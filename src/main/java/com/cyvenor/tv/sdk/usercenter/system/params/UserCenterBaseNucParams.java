/*
 * Fills the common fields for the login, SMS-code, logout and polling requests in user_login: app
 * version, device MAC, the SDK name as invoker, support flag, source, OS type and platform. It
 * then adds the caller's map. Each call to combineParams reads these values again.
 */
package com.cyvenor.tv.sdk.usercenter.system.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;

import java.util.Map;

import app.util2.DeviceInfo;

public class UserCenterBaseNucParams extends UserCenterBaseParams {

    public UserCenterBaseNucParams(Map<String, String> params) {
        super(params);
    }
    /**
     * Like the other variants, this leaves out super.combineParams() and runs only setBaseParams
     * and then putAllParams.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        setBaseParams();
        putAllParams();
        return this;
    }

    @Override
    protected void setBaseParams() {
        put(KEY_APPVERSION, ServerSideConfigs.getAppVerName());
        put(KEY_MAC, DeviceInfo.getMac());
        put(KEY_INVOKER, UserPayManager.getInstance().getSdkName());
        put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        put(KEY_SRC, VALUE_SRC);
        put(KEY_OSTYPE,VALUE_OS_TYPE);
        put(KEY_PLATFORM, VALUE_OTT);
        // The pre=1 pair is added only while settings report debug mode. Otherwise the key is
        // absent, not set to another value.
        if (SettingConfigManager.getInstance().isDebugMode()) {
            put(PRE, PRE_OPEN);
        }
    }
}
