/*
 * Gathers device identity values from Android build fields and system properties. getSystemProp
 * reads properties through reflection on android.os.SystemProperties. It backs the hardware-name
 * lookup and the version-property check, and through MacUtils it supplies the MAC part of the
 * cached device ID. The two version getters pass straight through to HelpUtils.
 */
package com.cyvenor.tvos.middle.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class MiddleDeviceUtils {
    private static final String TAG = MiddleDeviceUtils.class.getSimpleName();
    /**
     * Cached hash for the one-argument getDeviceID. It stays null until first computed.
     */
    private static String deviceID;
    public static final String RO_PRODUCT_NAME = "ro.product.name";
    public static final String RO_PRODUCT_MODEL = "ro.product.model";
    public static final String RO_BUILD_PRODUCT = "ro.build.product";
    public static final String RO_DEVICE_HW = "ro.device.hw";

    /**
     * Concatenates the build fields, the memory and disk totals and the hyphen-free MAC, then
     * hashes them with HelpUtils.encryptSHA. The result is reused while it is non-empty, so later
     * changes to those inputs don't alter it.
     */
    public static String getDeviceID(Context context) {
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = HelpUtils.encryptSHA(
                    Build.PRODUCT + Build.DEVICE + Build.BOARD + Build.CPU_ABI + Build.MODEL + Build.SERIAL +
                            HelpUtils.getTotalMemorySize(context) + HelpUtils.getTotalDiskSize() +
                            MacUtils.getDeviceMACAddress(false, context));
        }
        return deviceID;
    }

    public static String getHwName() {
        if (PlatformUtils.isSkyWorthPlatform()) {
            String barcode = getSystemProp("third.get.barcode", "");
            if (!TextUtils.isEmpty(barcode)) {
                // The name is the first two characters of the barcode followed by
                // ro.build.skytype. For example, barcode 'AB123' with skytype 'X9' gives 'ABX9'.
                // An empty barcode yields an empty name.
                barcode = barcode.substring(0, 2) + getSystemProp("ro.build.skytype", "");
            } else {
                barcode = "";
            }
            return barcode;
        } else {
            // Tries ro.device.hw, ro.product.model, ro.product.name and ro.build.product in that
            // order, and keeps the first non-empty value.
            String hw = getSystemProp(RO_DEVICE_HW, "");
            if (TextUtils.isEmpty(hw)) {
                hw = getSystemProp(RO_PRODUCT_MODEL, "");
            }
            if (TextUtils.isEmpty(hw)) {
                hw = getSystemProp(RO_PRODUCT_NAME, "");
            }
            if (TextUtils.isEmpty(hw)) {
                hw = getSystemProp(RO_BUILD_PRODUCT, "");
            }
            return hw;

        }
    }

    public static String getMgtvAppVersionName(Context context, String packageName, boolean betaFlag) {
        return HelpUtils.getMgtvAppVersionName_(context, packageName, betaFlag);
    }

    public static String getMgtvOSBusinessVersion(Context context) {
        return HelpUtils.getMgtvOSBusinessVersion_(context);
    }

    public static String getSystemProp(String key, String def) {
        String inpvalue = def;
        try {
            // SystemProperties is a hidden platform class, so it is called by reflection. If the
            // call throws, the caller's default is returned.
            String systemProp = (String) ReflectionUtil.invokeStaticMethod("android.os.SystemProperties", "get",
                    new Object[]{key, def});
            inpvalue = systemProp;
            Log.i(TAG, "get property," + key + " = " + systemProp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inpvalue;
    }

    /**
     * True only when ro.mgtv.nunaios.version is set to a non-empty value.
     */
    public static boolean isHasNunaiVersionCodeProp(){
        boolean hasCodeProp = false;
        String codeProp = getSystemProp("ro.mgtv.nunaios.version","");
        if (!TextUtils.isEmpty(codeProp)){
            hasCodeProp = true;
        }
        return hasCodeProp;
    }

    /**
     * Device identifier: SHA of build info, memory and disk size, and the given device info.
     *
     * @return String
     */
    public static String getDeviceID(Context context, String deviceInfo) {
        // Unlike the one-argument overload, this is not cached. It uses HelpUtils sizes and the
        // caller's deviceInfo in place of the MAC.
        return HelpUtils.encryptSHA(Build.PRODUCT + Build.DEVICE + Build.BOARD + Build.CPU_ABI + Build.MODEL + Build.SERIAL +
                HelpUtils.getTotalMemorySize(context) + HelpUtils.getTotalDiskSize() +
                deviceInfo);
    }
}
