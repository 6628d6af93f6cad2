/*
 * Gives string lookups about the device from two sources. Some come straight from system
 * properties through MiddleDeviceUtils, each with a fallback default. The others come from a
 * NewDeviceInfo record, loaded for the device model on first use and kept in a static field shared
 * by all the Context-taking getters. Whichever of those getters runs first pays for the load, and
 * later calls reuse the cached record whatever Context they pass. When no record can be obtained,
 * each returns an empty string and tries to load again on its next call.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import com.cyvenor.tvos.middle.databiz.DeviceInfoProviderHelp;
import com.cyvenor.tvos.middle.deviceinfo.LocalDeviceResource;
import com.cyvenor.tvos.middle.deviceinfo.NewDeviceInfo;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;

public abstract class DeviceInfoUtils {

    private static final String TAG = "b";


    /**
     * Returns an empty string when the property is not set.
     */
    public static String getNunaiosVersion() {
        return MiddleDeviceUtils.getSystemProp("ro.mgtv.nunaios.version", "");
    }

    // Lazily loaded and cached for all lookups below
    private static NewDeviceInfo deviceInfoObj;

    public static String getChipCompanyName(Context context) {
        if (deviceInfoObj == null) {
            deviceInfoObj = LocalDeviceResource.getDeviceResourceInstance(context,
                    DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        if (deviceInfoObj != null) {
            return deviceInfoObj.getChip_company_name();
        }

        return "";
    }

    public static String getChipTypeName(Context context) {
        if (deviceInfoObj == null) {
            deviceInfoObj = LocalDeviceResource.getDeviceResourceInstance(context, DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        if (deviceInfoObj != null) {
            return deviceInfoObj.getChip_type_name();
        }

        return "";
    }


    public static String getCompany(Context context) {
        if (deviceInfoObj == null) {
            deviceInfoObj = LocalDeviceResource.getDeviceResourceInstance(context,
                    DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }

        if (deviceInfoObj != null) {
            return deviceInfoObj.getCompany();
        }

        return "";

    }

    public static String getDeviceLine() {
        // Defaults to "dev" when the property is unset, unlike the other property lookups here,
        // which default to an empty string.
        return MiddleDeviceUtils.getSystemProp("ro.device.line", "dev");

    }


    public static String getConfigRomVersion(Context context) {

        if (deviceInfoObj == null) {
            deviceInfoObj = LocalDeviceResource.getDeviceResourceInstance(context,
                    DeviceInfoProviderHelp.getDeviceModel(context)).getDeviceInfoObj();
        }
        if (deviceInfoObj != null) {
            return deviceInfoObj.getConfig_rom_version();
        }
        return "";
    }

    public static String getBuildDate() {

        // The same property is read once for the debug log and again for the return value.
        Log.d(TAG, "currentVersion:" + MiddleDeviceUtils.getSystemProp("ro.build.date.utc", ""));
        return MiddleDeviceUtils.getSystemProp("ro.build.date.utc", "");
    }
}
