/*
 * Reads device and app configuration strings from a content provider through ContentResolver.call,
 * one key per request, and mirrors each answer into preferences. Every public getter names one key
 * constant and may pack extra arguments into a Bundle, then hands off to
 * getInfoFromConfigProvider. That method issues the call, reads the answer from the returned
 * Bundle under the same key, and falls back to the stored preference value when the call throws
 * IllegalArgumentException. A null context, an empty key, a NullPointerException or a
 * SecurityException yields an empty string.
 */
package com.cyvenor.tvos.middle.databiz;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tvos.middle.utils.MiddlePreferenceUtils;

/**
 * Package-private holder of static methods only; DeviceInfoManager is the caller that adds
 * in-memory caching on top.
 */
class ConfigInfoProviderHelp {

    private static final String TAG = "ConfigInfoProviderHelp";

    /**
     * Parsed again on every request; the provider behind it must handle the method name below with
     * the key passed as its arg.
     */
    private static final String MGTV_PROVIDER_AUTHORITY = "content://com.cyvenor.os.configprovider";

    private static final String GET_DEVICE_METHOD = "getdevice";

    /**
     * Each key constant plays three roles: the arg of the call, the key read from the result
     * Bundle, and the preference key for the cached copy.
     */
    private static final String ARG_APP_SORT = "app_sort";

    private static final String ARG_IS_CONFIGED_DEVICE = "is_configed_device";

    private static final String ARG_JSON_CONFIG_MODEL = "json_config_model";

    /**
     * 获取渠道号
     */
    private static final String ARG_DEVICE_CHANNEL_CODE = "device_channel_code";

    /**
     * 获取跳转类型
     */
    private static final String ARG_DEVICE_JUMP_TYPE = "device_jump_type";

    /**
     * 获取系统版本号
     */
    private static final String ARG_DEVICE_OS_BUSINESS_VERSION = "device_os_business_version";

    /**
     * 获取操作系统名字
     */
    private static final String ARG_DEVICE_OS_NAME = "device_os_name";

    /**
     * 获取规则型号
     */
    private static final String ARG_DEVICE_POLICY = "device_policy";

    /**
     * 获取芯片公司 编号
     */
    private static final String ARG_CHIP_COMPANY_NUMBER = "chip_company_number";

    /**
     * 获取芯片类型
     */
    private static final String ARG_CHIP_TYPE_NUMBER = "chip_type_number";

    /**
     * 获取应用版本
     */
    private static final String ARG_APP_BUSINESS_VERSION = "app_business_version";


    /**
     * The strategy int travels in the extras Bundle under "strategy", alongside the key.
     */
    public static String getARGAppSort(Context context, int strategy) {
        Bundle args = new Bundle();
        args.putInt("strategy", strategy);
        return getInfoFromConfigProvider(context, ARG_APP_SORT, args);
    }

    /**
     * The boolean parameter is sent in the extras under "isDebug", whatever the caller's own name
     * for it.
     */
    public static String getAppBusinessVersion(Context context, String packageName, boolean isSystemApp) {
        Bundle args = new Bundle();
        args.putString("packageName", packageName);
        args.putBoolean("isDebug", isSystemApp);
        return getInfoFromConfigProvider(context, ARG_APP_BUSINESS_VERSION, args);
    }


    /**
     * Returns the raw provider string; DeviceInfoManager turns it into a boolean by matching
     * "true" or "false" without case.
     */
    public static String getArgIsConfigedDevice(Context context) {
        return getInfoFromConfigProvider(context, ARG_IS_CONFIGED_DEVICE, null);
    }

    public static String getChipCompanyNumber(Context context) {
        return getInfoFromConfigProvider(context, ARG_CHIP_COMPANY_NUMBER, null);
    }

    public static String getChipTypeNumber(Context context) {
        return getInfoFromConfigProvider(context, ARG_CHIP_TYPE_NUMBER, null);
    }

    public static String getConfigDeviceModel(Context context) {
        return getInfoFromConfigProvider(context, ARG_JSON_CONFIG_MODEL, null);
    }

    public static String getDeviceChannleCode(Context context) {
        return getInfoFromConfigProvider(context, ARG_DEVICE_CHANNEL_CODE, null);
    }

    public static String getDeviceJumpType(Context context) {
        return getInfoFromConfigProvider(context, ARG_DEVICE_JUMP_TYPE, null);
    }

    public static String getDeviceOSBusinessVersion(Context context) {
        return getInfoFromConfigProvider(context, ARG_DEVICE_OS_BUSINESS_VERSION, null);
    }

    public static String getDeviceOsName(Context context) {
        return getInfoFromConfigProvider(context, ARG_DEVICE_OS_NAME, null);
    }

    public static String getDevicePolicyNumber(Context context) {
        return getInfoFromConfigProvider(context, ARG_DEVICE_POLICY, null);
    }

    /**
     * Returns the provider's value on success, the cached preference value after an
     * IllegalArgumentException, and "" on the other caught failures or bad input.
     */
    private static String getInfoFromConfigProvider(Context context, String key, Bundle bundle) {
        String callDataValue = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                Uri authoruy = Uri.parse(MGTV_PROVIDER_AUTHORITY);
                // The key goes in as the call's arg so one provider method can serve every lookup.
                Bundle res = context.getContentResolver().call(authoruy, GET_DEVICE_METHOD, key, bundle);
                // A null result Bundle makes this line throw NullPointerException, which is caught
                // below and leaves the result as "".
                callDataValue = res.getString(key);

                Log.i(TAG, key + ":" + callDataValue);

                // Stored only on the success path, so a later IllegalArgumentException returns the
                // last value read here.
                MiddlePreferenceUtils.putStringValue(context, key, callDataValue);
            } catch (NullPointerException e) {
                Log.e(TAG, "NullPointerException:" + e.toString() + " for " + key);
            } catch (IllegalArgumentException e) {
                // 读取失败时使用 preference 中缓存的值
                callDataValue = MiddlePreferenceUtils.getStringValue(context, key, "");

                Log.e(TAG, "IllegalArgumentException:" + e.toString() + ",use cache data:[" + key +
                        ":" + callDataValue + "]");
            } catch (SecurityException e) {
                // Unlike the IllegalArgumentException path, this one does not consult the
                // preference cache, so the result stays "".
                Log.e(TAG, "SecurityException:" + e.toString() + " for " + key);
            }
            return callDataValue;
        }
        // Reached only when context is null or key is empty; no provider call is made.
        Log.e(TAG, "getInfoFromConfigProvider error:" + key);
        return "";
    }
}
