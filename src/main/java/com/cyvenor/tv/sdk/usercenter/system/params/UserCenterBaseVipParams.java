/*
 * Fills the fields for VIP requests from the current pay session and the device: ticket,
 * uuid-or-MAC, local IP, app version, ott invoker, OS name, type and version, MAC and a timestamp.
 * It then adds the caller's map, and it skips super.combineParams() as the other variants do.
 */
package com.cyvenor.tv.sdk.usercenter.system.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;

import java.util.Map;

import app.util2.StringUtils;
import app.util2.DeviceInfo;
import app.util2.DateUtils;
import app.util2.NetworkUtils;

public class UserCenterBaseVipParams extends UserCenterBaseParams {


    public UserCenterBaseVipParams(Map<String, String> params) {
        super(params);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        setBaseParams();
        putAllParams();
        return this;
    }

    @Override
    protected void setBaseParams() {
        put(KEY_TICKET, UserPayManager.getInstance().getTicket());
        put(KEY_UUID, UserPayManager.getInstance().getUuidOrMac());
        put(KEY_IP, NetworkUtils.getLocalIpAddress());
        put(KEY_VERSION, ServerSideConfigs.getAppVerName());
        put(KEY_INVOKER, VALUE_OTT);
        put(KEY_OS, DeviceInfo.getOs());
        put(KEY_OS_TYPE, VALUE_OS_TYPE);
        put(KEY_OS_VERSION, DeviceInfo.getOsVersion());
        String mac = DeviceInfo.getMac();
        // When StringUtils.isEmpty reports the MAC as empty, VALUE_DEFAULT_MAC is sent in its
        // place.
        put(KEY_MAC, StringUtils.isEmpty(mac) ? VALUE_DEFAULT_MAC : mac);
        // The timestamp is taken on every combineParams call and sent as decimal text through
        // string concatenation.
        put(KEY_T, "" + DateUtils.now());
    }
}
