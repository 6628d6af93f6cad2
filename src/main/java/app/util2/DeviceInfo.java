/*
 * Static getters for device, system, app and memory data, most of them delegating to one
 * DeviceInfoFetcher that is chosen from Build.BRAND on first use and kept for the life of the
 * process. init stores the channel source and a flag; before it runs, getSrc and getSource give ""
 * and isHaitao gives false. The device id is read once and cached, while every other value is
 * asked of the fetcher, the app context or Build on each call. Many getters are aliases that
 * return the same value under another name.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;

import app.device.ChipInfoUtils;
import app.device.DeviceInfoUtils;
import app.device2.DeviceInfoFactory;
import app.device2.DeviceInfoFetcher;
import app.device2.DhtDeviceInfoFetcher;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;
import log.Logger;

/**
 * Device data for requests and reports: a static front of the DeviceInfoFetcher that fits the
 * brand, with the channel the application starts with.
 */
public class DeviceInfo {
    private static final String TAG = "DeviceInfo";

    /**
     * Starts as "" and init maps null to "", so the source getters never return null.
     */
    private static String sSource = "";
    private static boolean sHaitao;
    /**
     * Built lazily by fetcher(); it is null only until the first getter that needs it runs.
     */
    private static DeviceInfoFetcher sFetcher;
    /**
     * Filled by the first getDeviceId; if the fetcher answers null, it is asked again on the next
     * call.
     */
    private static String sDeviceId;

    public static void init(String source, boolean haitao) {
        sSource = source == null ? "" : source;
        sHaitao = haitao;
    }

    /**
     * Synchronized so that callers racing on first use share one fetcher instead of each building
     * one from the factory.
     */
    private static synchronized DeviceInfoFetcher fetcher() {
        if (sFetcher == null) {
            sFetcher = DeviceInfoFactory.create(Build.BRAND);
        }
        return sFetcher;
    }

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    public static String getSrc() {
        return sSource;
    }

    public static String getSource() {
        return sSource;
    }

    public static boolean isHaitao(Context context) {
        return sHaitao;
    }

    public static boolean isSpecialDevice(Context context) {
        // Only an answer equal to Boolean.TRUE counts, so a false or null answer gives false.
        return Boolean.TRUE.equals(fetcher().isDhtPlatform2(context));
    }

    /**
     * Synchronized together with the null check so the fetcher is asked for the id once even when
     * threads race.
     */
    public static synchronized String getDeviceId() {
        if (sDeviceId == null) {
            sDeviceId = fetcher().getDeviceId();
        }
        return sDeviceId;
    }

    public static String getDid() {
        return getDeviceId();
    }

    public static String getModel() {
        return fetcher().getModel();
    }

    public static String getMod() {
        return getModel();
    }

    public static String getManufacturer() {
        return fetcher().getManufacturer();
    }

    public static String getMf() {
        return getManufacturer();
    }

    public static String getDeviceBrand() {
        return fetcher().getBrand(context());
    }

    /**
     * Unlike getDeviceBrand, this reads the raw build brand without the fetcher or a context.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceType() {
        return fetcher().getProduct();
    }

    /** The MAC with colons. */
    public static String getMacAddress() {
        return fetcher().getMacAddress();
    }

    /** The MAC without separators, upper case. */
    public static String getMac() {
        return fetcher().getMacAddressPlain();
    }

    public static String getUuid() {
        return getMac();
    }

    public static String getOs() {
        return "android";
    }

    /**
     * Same value as getSystemVersion; the overload with a context asks the fetcher's getOsVersion
     * instead, which can differ.
     */
    public static String getOsVersion() {
        return fetcher().getOsRelease();
    }

    public static String getOsVersion(Context context) {
        return fetcher().getOsVersion(context);
    }

    public static String getSystemVersion() {
        return fetcher().getOsRelease();
    }

    public static String getRomVersion(Context context) {
        return DeviceInfoUtils.getConfigRomVersion(context);
    }

    public static String getOsCode() {
        return fetcher().getDevicePolicyNumber2(context());
    }

    public static String getOsPreMode() {
        return fetcher().getBackGarden();
    }

    public static String getPlatform(Context context) {
        DeviceInfoFetcher f = fetcher();
        // Only the DHT fetcher offers a channel code; for every other brand the platform is "".
        if (f instanceof DhtDeviceInfoFetcher) {
            return ((DhtDeviceInfoFetcher) f).getDeviceChannelCode2(context);
        }
        return "";
    }

    /**
     * Asks the fetcher, while getSdkInt and getAndroidSdkVersion read Build.VERSION.SDK_INT
     * directly.
     */
    public static int getSdkVersion() {
        return fetcher().getSdkVersion();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSoftVersion() {
        return AppUtils.getVersionNameCached(context(), true);
    }

    /** The app's version code. */
    public static int getVersionCode() {
        return AppUtils.getVersionCode(context());
    }

    public static String getCpu() {
        return fetcher().getCpuAbi();
    }

    public static String getCpuInfo() {
        return fetcher().getCpuHardware();
    }

    public static String getCpuType() {
        return ChipInfoUtils.getCpuType2();
    }

    public static String getCpuManufacturer() {
        return ChipInfoUtils.getChipManufacturer();
    }

    public static String getChip() {
        return fetcher().getHardware();
    }

    public static String getProfile() {
        return fetcher().getProfileLevels("video/avc");
    }

    /** Total memory in bytes, 0 when /proc/meminfo cannot be read. */
    public static Long getTotalMemory() {
        return fetcher().getTotalMemoryBytes();
    }

    public static String getMemory() {
        return fetcher().getTotalMemoryText();
    }

    /** Available memory in bytes, "" without a context. */
    public static String getFreeMemory() {
        Context context = context();
        if (context == null) {
            return "";
        }
        // A fresh snapshot is taken on each call; availMem is in bytes, so 1 GiB free is returned
        // as "1073741824".
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return String.valueOf(info.availMem);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return fetcher().getDisplayMetrics(context);
    }

    public static String getSystemProperty(String key, String def) {
        return MiddleDeviceUtils.getSystemProp(key, def);
    }

    /** Writes a system property through the hidden SystemProperties API, where the app may. */
    public static void setProperty(String key, String value) {
        try {
            // The class is hidden from the SDK, so it is reached by reflection; any exception from
            // the lookup or the call is caught and only logged, and callers get no sign of
            // failure.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method set = clazz.getDeclaredMethod("set", String.class, String.class);
            set.invoke(null, key, value);
        } catch (Exception e) {
            Logger.e(TAG, "setProperty " + key + " failed: " + e);
        }
    }
}
