/*
 * Reads single device properties from a system content provider through ContentResolver.call and
 * keeps a local copy of each value. Every public getter forwards a fixed key to one private
 * method. That method asks the provider, stores the answer through MiddlePreferenceUtils under the
 * same key, and falls back to that stored answer when the call throws IllegalArgumentException.
 */
package com.cyvenor.tvos.middle.databiz;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.tvos.middle.utils.MiddlePreferenceUtils;

public class DeviceInfoProviderHelp {
    private static final String TAG = "DeviceInfoProviderHelp";

    /**
     * Parsed into the Uri handed to ContentResolver.call; GET_DEVICE_METHOD is the method name the
     * provider receives.
     */
    private static final String MGTV_PROVIDER_AUTHORITY = "content://com.cyvenor.os.provider";
    private static final String GET_DEVICE_METHOD = "getdevice";

    /**
     * Each key is used three ways: as the arg of the call, as the name read from the returned
     * Bundle, and as the preference key of the cached copy.
     */
    private static final String ARG_DEVICE_UTC = "device_utc";
    private static final String ARG_DEVICE_BRAND = "device_brand";
    private static final String ARG_DEVICE_MODEL = "device_model";
    private static final String ARG_DEVICE_CHIP_MODEL = "device_chip_model";
    private static final String ARG_DEVICE_OS_NAME = "device_os_name";
    private static final String ARG_DEVICE_OS_ROM_VERSION = "device_os_rom_version";
    private static final String ARG_DEVICE_POLICY = "device_policy";
    private static final String ARG_DEVICE_MAC = "device_mac";
    private static final String ARG_DEVICE_CHIP_MANUFACTURE = "device_chip_manufacture";
    private static final String ARG_DEVICE_OS_LINE = "device_os_line";
    private static final String ARG_DEVICE_OS_BUSINESS_VERSION = "device_os_business_version";

    /**
     * Like every getter here, this passes its own key with null extras. The result is "" when the
     * lookup fails and nothing is cached, and it can be null when the provider's Bundle lacks the
     * key.
     */
    public static String getDeviceChipModel(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_CHIP_MODEL, null);
    }

    public static String getDeviceBrand(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_BRAND, null);
    }

    public static String getDeviceModel(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_MODEL, null);
    }

    public static String getDeviceUtc(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_UTC, null);
    }

    public static String getDeviceOsName(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_OS_NAME, null);
    }

    public static String getDeviceOsVersion(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_OS_ROM_VERSION, null);
    }

    public static String getDevicePolicyNumber(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_POLICY, null);
    }

    public static String getDeviceMac(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_MAC, null);
    }

    public static String getDeviceChipManufacture(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_CHIP_MANUFACTURE, null);
    }

    public static String getDeviceOsLine(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_OS_LINE, null);
    }

    public static String getDeviceOSBusinessVersion(Context context) {
        return getInfoFromDeviceProvider(context, ARG_DEVICE_OS_BUSINESS_VERSION, null);
    }

    /**
     * Returns "" unless a lookup succeeds or the cache supplies a value; a null context or an
     * empty key skips both the provider and the cache.
     */
    private static String getInfoFromDeviceProvider(Context context, String key, Bundle args) {
        String value = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                Uri uri = Uri.parse(MGTV_PROVIDER_AUTHORITY);
                Bundle result = context.getContentResolver().call(uri, GET_DEVICE_METHOD, key, args);
                // Bundle.getString returns null for a missing key, so value may become null, and
                // that null is then logged and passed on to the cache.
                value = result.getString(key);
                Log.i(TAG, key + ":" + value);
                // Refreshes the cached copy on every successful call; the IllegalArgumentException
                // branch below reads this copy.
                MiddlePreferenceUtils.putStringValue(context, key, value);
            } catch (NullPointerException e) {
                // Covers a null result Bundle, among other causes; value stays "" and the cache is
                // neither read nor written.
                Log.e(TAG, "NullPointerException:" + e.toString() + " for " + key);
            } catch (IllegalArgumentException e) {
                // Only this failure reads the cache, which defaults to "" when the key was never
                // stored.
                value = MiddlePreferenceUtils.getStringValue(context, key, "");
                Log.e(TAG, "IllegalArgumentException:" + e.toString() + ",use cache data:"
                        + "[" + key + ":" + value + "]");
            } catch (SecurityException e){
                Log.e(TAG, "SecurityException:" + e.toString() + " for " + key);
            }
        } else {
            Log.e(TAG, "getInfoFromConfigProvider error:" + key);
        }
        return value;
    }
}
