/*
 * Fills in the config values served by the parent provider from device data. onCreate first asks
 * another provider for the device model and falls back to MiddleDeviceUtils.getHwName when that
 * reply is empty. It then uses the resulting name to load a NewDeviceInfo into a static field,
 * which six getters read; each of those returns an empty string while the field is null. Some
 * results are kept in static fields, so every instance in the process shares them.
 */
package com.cyvenor.setting.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceinfo.LocalDeviceResource;
import com.cyvenor.tvos.middle.deviceinfo.NewDeviceInfo;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;

/**
 * 该类继承MGTVConfigInfoAbstractContentProvider，实现相应的字段解析
 */

public class MGTVConfigInfoProvider extends MGTVConfigInfoAbstractContentProvider {
    private final String TAG2 = MGTVConfigInfoProvider.class.getSimpleName();
    /**
     * Static, so a later onCreate in any instance replaces the object that all instances read.
     */
    private static NewDeviceInfo deviceInfo;
    /**
     * Per instance and empty until onCreate runs. getConfigedDevice and getJsonConfigModel use it,
     * so calls made before onCreate see an empty name.
     */
    private String deviceName = "";
    /**
     * Static caches: getOsBusinessVersion and getJsonConfigModel return a cached value only when
     * it is non-empty, so an empty result is fetched again on the next call.
     */
    private static String cachedOsBusinessVersion = "";
    private static String cachedAppVersion = "";
    private static String cachedDeviceModel = "";

    @Override
    public String getAppBusinessVersion(String pkg, boolean isDebug) {
        Log.i(TAG2, "packageName:" + pkg);
        // Fetched again on every call rather than served from the cache, since the answer depends
        // on pkg and isDebug.
        cachedAppVersion = MiddleDeviceUtils.getMgtvAppVersionName(this.getContext(), pkg, isDebug);
        return cachedAppVersion;
    }


    @Override
    public String getAppSort(int spType) {
        // Returns the same code for every spType.
        return "00";
    }

    @Override
    public String getConfigedDevice() {
        // Looks up the device resource from deviceName on each call and maps its boolean to the
        // string true or false.
        return LocalDeviceResource.getDeviceResourceInstance(getContext(), deviceName).isConfigedModel() ? "true" : "false";
    }

    @Override
    public String getChipCompanyNumber() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getChip_company_number() : "";

    }

    @Override
    public String getChipTypeNumber() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getChip_type_number() : "";
    }


    @Override
    public String getJsonConfigModel() {
        // Once a non-empty model is cached, it is returned even if deviceName changes in a later
        // onCreate.
        if (!TextUtils.isEmpty(cachedDeviceModel))
            return cachedDeviceModel;

        cachedDeviceModel = deviceName;

        // 55MZ1 机型按条码前两位与 skytype 拼出实际机型
        if (!TextUtils.isEmpty(cachedDeviceModel) && "55MZ1".equals(cachedDeviceModel)) {
            String hwName = MiddleDeviceUtils.getSystemProp("third.get.barcode", "");
            if (!TextUtils.isEmpty(hwName)) {
                // Keeps the first two barcode characters and appends the skytype property; for
                // example, barcode AB1234 and skytype X9 give ABX9. A barcode shorter than two
                // characters makes substring throw StringIndexOutOfBoundsException, and an empty
                // barcode skips this step and leaves the plain name cached.
                hwName = hwName.substring(0, 2) + MiddleDeviceUtils.getSystemProp("ro.build.skytype", "");
                cachedDeviceModel = hwName;
                Log.i(TAG2, "getDeviceModel:hwName = " + hwName);
                return hwName;
            }

        }
        return cachedDeviceModel;
    }

    @Override
    public String getChannelCode() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getCompany() : "";
    }

    @Override
    public String getJumpType() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getJump_type() : "";
    }

    @Override
    public String getOsName() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getTvos_name() : "";
    }


    @Override
    public String getPolicy() {
        if (!TextUtils.isEmpty(""))
            return "";
        return deviceInfo != null ? deviceInfo.getPolicy_number() : "";
    }

    @Override
    public String getOsBusinessVersion() {

        if (!TextUtils.isEmpty(cachedOsBusinessVersion)) {
            return cachedOsBusinessVersion;
        }
        cachedOsBusinessVersion = MiddleDeviceUtils.getMgtvOSBusinessVersion(getContext());
        return cachedOsBusinessVersion;
    }


    /**
     * Asks the com.cyvenor.os.provider authority for device_model. A null reply raises
     * NullPointerException, which is caught, and every caught failure returns "".
     */
    public String queryDeviceModel(Context context) {
        try {
            Bundle bundle = context.getContentResolver().call(Uri.parse("content://com.cyvenor.os.provider"),
                    "getdevice", "device_model", null);

            Log.i(TAG2, "device_model:" + bundle.getString("device_model"));
            return bundle.getString("device_model");
        } catch (NullPointerException e) {
            Log.e(TAG2, "NullPointerException:" + e.toString());
        } catch (IllegalArgumentException e) {
            Log.e(TAG2, "IllegalArgumentException:" + e.toString());
        } catch (SecurityException e) {
            Log.e(TAG2, "SecurityException:" + e.toString());
        }

        return "";
    }

    @Override
    public boolean onCreate() {
        deviceName = queryDeviceModel(this.getContext());
        if (TextUtils.isEmpty(deviceName)) {
            Log.e(TAG2, "Get device name fail");
            deviceName = MiddleDeviceUtils.getHwName();
        }

        // The returned object may still be null; the getters check for that and return an empty
        // string.
        deviceInfo = LocalDeviceResource.getDeviceResourceInstance(this.getContext(), deviceName).getDeviceInfoObj();
        return super.onCreate();
    }
}
