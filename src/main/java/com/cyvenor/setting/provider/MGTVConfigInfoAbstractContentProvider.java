/*
 * Serves configuration values to other apps through ContentProvider.call under the getdevice
 * method, while the cursor, insert, update and delete entry points do nothing. A subclass
 * implements one abstract getter per key. call picks the getter from arg, stores its string result
 * in the Bundle under that same key, and returns the Bundle. Two keys also read inputs from the
 * incoming Bundle, and any method or arg not listed is passed on to ContentProvider.call.
 */
package com.cyvenor.setting.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * 该类为抽象类，子类继承此类，能够实现相应的字段
 */

public abstract class MGTVConfigInfoAbstractContentProvider extends ContentProvider {

    private final String methodName = "getdevice";
    private final String TAG = MGTVConfigInfoAbstractContentProvider.class.getSimpleName();

    /**
     * Each key is both an accepted arg value and the Bundle key its answer is written under.
     */
    private final String osBusinessVersionKey = "device_os_business_version";
    private final String appBusinessVersionKey = "app_business_version";
    private final String policyKey = "device_policy";
    private final String osNameKey = "device_os_name";

    private final String chipCompanyNumberKey = "chip_company_number";
    private final String chipTypeNumberKey = "chip_type_number";
    private final String jsonConfigModelKey = "json_config_model";
    private final String isConfigedDeviceKey = "is_configed_device";

    private final String channelCodeKey = "device_channel_code";
    private final String appSortKey = "app_sort";
    private final String jumpTypeKey = "device_jump_type";


    public abstract String getChannelCode();

    public abstract String getJumpType();


    public abstract String getOsName();

    public abstract String getPolicy();

    public abstract String getOsBusinessVersion();

    /**
     * Receives the package name and debug flag that call reads from the request Bundle.
     */
    public abstract String getAppBusinessVersion(String pkg, boolean isDebug);

    public abstract String getConfigedDevice();

    public abstract String getChipCompanyNumber();

    public abstract String getChipTypeNumber();

    public abstract String getJsonConfigModel();

    /**
     * Receives the strategy int from the request Bundle, which is 0 when the caller did not set
     * it.
     */
    public abstract String getAppSort(int type);

    public MGTVConfigInfoAbstractContentProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        Log.i(TAG, "onCreate");
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Log.i(TAG, "call:" + method + "," + arg);
        // A missing Bundle is replaced so the put calls below have a target; the two keys that
        // read inputs then see only default values.
        if (extras == null)
            extras = new Bundle();

        // A null method or arg makes these String switches throw NullPointerException. Unknown
        // values reach ContentProvider.call, whose base version returns null, so the caller gets
        // null instead of the Bundle.
        switch (method) {
            case methodName:
                switch (arg) {
                    case isConfigedDeviceKey:
                        extras.putString(isConfigedDeviceKey, getConfigedDevice());
                        break;
                    case osBusinessVersionKey:
                        extras.putString(osBusinessVersionKey, getOsBusinessVersion());
                        break;
                    // 根据包名获取芒果版本
                    case appBusinessVersionKey:
                        // getString yields null and getBoolean yields false when the caller left
                        // these out, and both are passed to the subclass unchanged.
                        String packageName = extras.getString("packageName");
                        boolean isDebug = extras.getBoolean("isDebug");
                        Log.i(TAG, "packageName:" + packageName);
                        extras.putString(appBusinessVersionKey, getAppBusinessVersion(packageName, isDebug));
                        break;
                    case policyKey:
                        extras.putString(policyKey, getPolicy());

                        break;
                    case osNameKey:
                        extras.putString(osNameKey, getOsName());
                        break;
                    case chipCompanyNumberKey:
                        extras.putString(chipCompanyNumberKey, getChipCompanyNumber());
                        break;
                    case chipTypeNumberKey:
                        extras.putString(chipTypeNumberKey, getChipTypeNumber());
                        break;
                    case jsonConfigModelKey:
                        extras.putString(jsonConfigModelKey, getJsonConfigModel());
                        break;
                    case channelCodeKey:
                        extras.putString(channelCodeKey, getChannelCode());
                        break;
                    case appSortKey:
                        // The input is read from the key strategy rather than from arg, because
                        // arg already names the field being asked for.
                        int catalogType = extras.getInt("strategy");
                        extras.putString(appSortKey, getAppSort(catalogType));
                        break;
                    case jumpTypeKey:
                        extras.putString(jumpTypeKey, getJumpType());
                        break;
                    default:
                        return super.call(method, arg, extras);
                }
                break;
            default:
                return super.call(method, arg, extras);
        }
        return extras;
    }

    @Override
    public String getType(Uri uri) {
        // Returning null or 0 from these four CRUD methods makes URI access a no-op, which leaves
        // call as the sole way to read data.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }
}
