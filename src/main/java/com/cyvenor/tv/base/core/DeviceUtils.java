package com.cyvenor.tv.base.core;

import android.content.Context;

import app.util2.AppUtils;
import app.util2.DeviceInfo;

/**
 * The device and app values that request parameters carry, read from DeviceInfo and AppUtils.
 */
public class DeviceUtils {

    /**
     * Anything but a phone or pad counts as a TV.
     */
    public static boolean isTv() {
        return !DeviceUtil.isMobileDevice();
    }

    public static String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getVersionNameCached(context, true);
    }

    /**
     * The device model, for example "MiBOX3".
     */
    public static String getPhoneType() {
        return DeviceInfo.getModel();
    }

    public static String getDeviceName() {
        return DeviceInfo.getDeviceName();
    }

    public static String getDid() {
        return DeviceInfo.getDid();
    }

    public static int getVersionCode() {
        return DeviceInfo.getVersionCode();
    }
}
