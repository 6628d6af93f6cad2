package com.cyvenor.tv.base.core;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import app.userpay.UserPayManager;
import app.util2.DeviceInfo;

/**
 * Who is using the app, for the report events: the device, this run's session and the user.
 */
public class AppInfo {

    private static AppInfo instance;

    private AppInfo() {
    }

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public String getSessionId() {
        return ServerSideConfigs.getSessionId();
    }

    /**
     * The signed-in user's uuid, "" when nobody is signed in.
     */
    public String getUserId() {
        UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
        return userInfo != null && userInfo.getUuid() != null ? userInfo.getUuid() : "";
    }
}
