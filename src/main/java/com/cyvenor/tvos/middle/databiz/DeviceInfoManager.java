/*
 * Singleton that answers device and app identity queries, caching each answer in a static field
 * once a source returns it non-empty. Most getters try ConfigInfoProviderHelp first, then
 * DeviceInfoProviderHelp, system properties or the NewDeviceInfo loaded from LocalDeviceResource
 * in the constructor, so the order of sources decides which value wins. Key events and app jumps
 * are forwarded to an IDeviceAdapter from DeviceAdapterFactory. Instances come only from
 * getInstance, which runs the constructor before any getter can read newDeviceInfo.
 */
package com.cyvenor.tvos.middle.databiz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.cyvenor.tvos.middle.api.IDeviceInfoManager;
import com.cyvenor.tvos.middle.deviceadapter.DeviceAdapterFactory;
import com.cyvenor.tvos.middle.deviceadapter.api.IDeviceAdapter;
import com.cyvenor.tvos.middle.deviceinfo.LocalDeviceResource;
import com.cyvenor.tvos.middle.deviceinfo.NewDeviceInfo;
import com.cyvenor.tvos.middle.utils.MiddleDeviceUtils;
import com.cyvenor.tvos.middle.utils.PlatformUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoManager implements IDeviceInfoManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile IDeviceInfoManager instance;
    private final Context mContext;
    private final String TAG = DeviceInfoManager.class.getSimpleName();


    /**
     * Set once in the constructor; when true, getDeviceMacAddress returns a fixed string instead
     * of reading the device.
     */
    private static boolean isCommonChannel;
    /**
     * Fallback data built from the model reported by DeviceInfoProviderHelp; several getters read
     * it with no null check, relying on the constructor having set it.
     */
    private static NewDeviceInfo newDeviceInfo;
    /**
     * Stays null until getInstance creates it after the constructor; the forwarding methods return
     * false while it is null.
     */
    private static IDeviceAdapter deviceAdapter;

    // 跳转类型
    private static String jumpType = "";
    /**
     * Raw provider answer for isConfigedDeviceModel; an empty value triggers a fresh provider
     * query on the next call.
     */
    private static String isConfigedDeviceValue = "";

    /**
     * An empty string means "not fetched yet", so a source that keeps returning "" is queried
     * again on every call rather than cached.
     */
    private static String deviceROMVersion = "";
    private static String osBusinessVersion = "";
    private static String deviceModel = "";
    private static String deviceBrand = "";
    private static String chipcompanyN = "";
    private static String chiptypeN = "";
    private static String chipModel = "";
    private static String chipManufacture = "";
    private static String devicePolicyNumber = "";
    private static String deviceUTC = "";
    private static String macAddress = "";
    private static String deviceOsName = "";
    private static String deviceChannelCode = "";
    private static String osROMVersionLine = "";
    // 以包名为key，缓存应用的业务版本号
    private static final Map<String, String> appBusinessVerMap = new HashMap<>();

    /**
     * The model here comes straight from DeviceInfoProviderHelp, not from the getDeviceModel
     * chain, because that chain itself falls back to newDeviceInfo.
     */
    private DeviceInfoManager(Context context) {
        this.mContext = context;
        isCommonChannel = PlatformUtils.isLauncherCommonChannel(context);

        String deviceModel = DeviceInfoProviderHelp.getDeviceModel(context);
        // LocalDeviceResource 本地化信息
        newDeviceInfo = LocalDeviceResource.getDeviceResourceInstance(context, deviceModel).getDeviceInfoObj();

        Log.i(TAG, newDeviceInfo.toString());
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored. The adapter
     * is created inside the same lock, so it is built once.
     */
    public static IDeviceInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager(context);
                    deviceAdapter = DeviceAdapterFactory.createDeviceAdapter(context);
                }
            }
        }
        return instance;
    }

    @Override
    public String getARGAppSort(int strategy) {
        // No caching here; every call goes to the provider.
        return ConfigInfoProviderHelp.getARGAppSort(mContext, strategy);
    }

    /**
     * Overload that sends false as the flag, sharing the cache entries keyed with "|false".
     */
    public String getAppBusinessVersion(Context context, String packageName) {
        return getAppBusinessVersion(context, packageName, false);
    }

    @Override
    public String getChipCompanyNumber() {
        // Lookup order: cached value, then provider, then the local NewDeviceInfo.
        if (!TextUtils.isEmpty(chipcompanyN)) {
            return chipcompanyN;
        }
        chipcompanyN = ConfigInfoProviderHelp.getChipCompanyNumber(mContext);
        if (TextUtils.isEmpty(chipcompanyN) && newDeviceInfo != null) {
            chipcompanyN = newDeviceInfo.getChip_company_number();
        }
        Log.i(TAG, "getChipCompanyNumber:" + chipcompanyN);
        return chipcompanyN;
    }

    @Override
    public String getChipManufacture() {
        // Single source with no local fallback, so an empty answer is retried next call.
        if (!TextUtils.isEmpty(chipManufacture)) {
            return chipManufacture;
        }
        chipManufacture = DeviceInfoProviderHelp.getDeviceChipManufacture(mContext);
        Log.i(TAG, "getChipManufacture:" + chipManufacture);
        return chipManufacture;
    }

    @Override
    public String getChipModel() {
        if (!TextUtils.isEmpty(chipModel)) {
            return chipModel;
        }
        chipModel = DeviceInfoProviderHelp.getDeviceChipModel(mContext);
        Log.i(TAG, "getChipModel:" + chipModel);
        return chipModel;
    }

    @Override
    public String getChipTypeName() {
        // Read from the local resource on each call, with no provider lookup and no cache.
        return newDeviceInfo.getChip_type_name();
    }


    @Override
    public String getChipTypeNumber() {
        if (!TextUtils.isEmpty(chiptypeN)) {
            return chiptypeN;
        }
        chiptypeN = ConfigInfoProviderHelp.getChipTypeNumber(mContext);
        if (TextUtils.isEmpty(chiptypeN) && newDeviceInfo != null) {
            chiptypeN = newDeviceInfo.getChip_type_number();
        }
        Log.i(TAG, "getChipTypeNumber:" + chiptypeN);
        return chiptypeN;
    }

    @Override
    public String getConfigRomOTAZIPName() {
        return newDeviceInfo.getOta_rom_name();
    }

    @Override
    public String getConfigRomOTAZIPPath() {
        return newDeviceInfo.getOta_rom_path();
    }

    @Override
    public String getDeviceBrand() {
        if (!TextUtils.isEmpty(deviceBrand)) {
            return deviceBrand;
        }
        deviceBrand = DeviceInfoProviderHelp.getDeviceBrand(mContext);
        Log.i(TAG, "getDeviceBrand:" + deviceBrand);
        return deviceBrand;
    }

    @Override
    public String getDeviceChannelCode(Context context) {
        if (!TextUtils.isEmpty(deviceChannelCode)) {
            return deviceChannelCode;
        }
        deviceChannelCode = ConfigInfoProviderHelp.getDeviceChannleCode(context);
        if (TextUtils.isEmpty(deviceChannelCode) && newDeviceInfo != null) {
            deviceChannelCode = newDeviceInfo.getCompany();
        }
        Log.i(TAG, "getDeviceChannelCode:" + deviceChannelCode);
        return deviceChannelCode;
    }

    @Override
    public String getDeviceJumpType(Context context) {
        if (!TextUtils.isEmpty(jumpType)) {
            return jumpType;
        }
        jumpType = ConfigInfoProviderHelp.getDeviceJumpType(context);
        if (TextUtils.isEmpty(jumpType) && newDeviceInfo != null) {
            jumpType = newDeviceInfo.getJump_type();
        }
        Log.i(TAG, "getJumpType:" + jumpType);
        return jumpType;
    }

    @Override
    public String getDeviceMacAddress() {
        // Checked before the cache, so the fixed value is returned without ever being stored in
        // macAddress.
        if (isCommonChannel) {
            Log.i(TAG, "Is default mac for debug");
            return "00-0B-2F-33-7B-00";
        }
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        macAddress = DeviceInfoProviderHelp.getDeviceMac(mContext);
        Log.i(TAG, "getDeviceMacAddress:" + macAddress);
        return macAddress;
    }

    @Override
    public String getDeviceModel() {
        // Three sources in order: provider config model, device info provider, then the local
        // resource; each later one is tried only while the result is still empty.
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        deviceModel = ConfigInfoProviderHelp.getConfigDeviceModel(mContext);
        if (TextUtils.isEmpty(deviceModel)) {
            Log.w(TAG, "From Configinfo Provider get Model is null");
            deviceModel = DeviceInfoProviderHelp.getDeviceModel(mContext);
        }

        if (TextUtils.isEmpty(deviceModel) && newDeviceInfo != null) {
            Log.w(TAG, "From DeviceInfo Provider get Model is null");
            deviceModel = newDeviceInfo.getModel();
        }
        Log.i(TAG, "getDeviceModel:" + deviceModel);
        return deviceModel;
    }

    @Override
    public String getDeviceOsName() {
        if (!TextUtils.isEmpty(deviceOsName)) {
            return deviceOsName;
        }
        deviceOsName = ConfigInfoProviderHelp.getDeviceOsName(mContext);
        if (TextUtils.isEmpty(deviceOsName) && newDeviceInfo != null) {
            deviceOsName = newDeviceInfo.getTvos_name();
        }
        Log.i(TAG, "getDeviceOsName:" + deviceOsName);
        return deviceOsName;
    }

    @Override
    public DeviceTypeEnum getDevicePerformanceLevel() {
        // Low, （0，25000]
        // Middle,  (25000, 40000]
        // High;   (40000,正无穷]
        String paofenValue = newDeviceInfo.getMainboard_paofen();
        // Example: "32000" parses into the middle band and gives MIDDLE, "25000" sits on the
        // closed upper bound and gives LOW, and "abc" throws NumberFormatException and also gives
        // LOW.
        if (TextUtils.isEmpty(paofenValue)) {
            return DeviceTypeEnum.LOW;
        }
        try {
            int parseInt = Integer.parseInt(paofenValue);
            if (parseInt <= 25000) {
                return DeviceTypeEnum.LOW;
            } else if (parseInt <= 40000) {
                return DeviceTypeEnum.MIDDLE;
            } else {
                return DeviceTypeEnum.HIGH;
            }
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
            return DeviceTypeEnum.LOW;
        }
    }

    @Override
    public String getDevicePolicyNumber() {
        if (!TextUtils.isEmpty(devicePolicyNumber)) {
            return devicePolicyNumber;
        }
        devicePolicyNumber = ConfigInfoProviderHelp.getDevicePolicyNumber(mContext);
        if (TextUtils.isEmpty(devicePolicyNumber) && newDeviceInfo != null) {
            devicePolicyNumber = newDeviceInfo.getPolicy_number();
        }
        Log.i(TAG, "getDevicePolicyNumber:" + devicePolicyNumber);
        return devicePolicyNumber;
    }

    @Override
    public String getDeviceUTC() {
        if (!TextUtils.isEmpty(deviceUTC)) {
            return deviceUTC;
        }

        // When that property check passes, the build date comes from a system property whose
        // default "0" is non-empty and so gets cached.
        if (MiddleDeviceUtils.isHasNunaiVersionCodeProp()) {
            deviceUTC = MiddleDeviceUtils.getSystemProp("ro.build.date.utc", "0");
        } else {
            deviceUTC = DeviceInfoProviderHelp.getDeviceUtc(mContext);
        }
        Log.i(TAG, "getDeviceUTC:" + deviceUTC);
        return deviceUTC;
    }

    @Override
    public String getDeviceVersion() {
        if (!TextUtils.isEmpty(deviceROMVersion)) {
            return deviceROMVersion;
        }
        // A set property wins and is returned uncached, so the property is read again on every
        // call.
        String romVersion = MiddleDeviceUtils.getSystemProp("ro.mgtv.nunaios.version", "UNKNOWN");
        if ("UNKNOWN".equals(romVersion)) {
            // 只缓存从 DeviceInfo Provider 读取的版本
            romVersion = DeviceInfoProviderHelp.getDeviceOsVersion(mContext);
            deviceROMVersion = romVersion;
        }

        return romVersion;
    }


    @Override
    public String getOSROMVersionLine() {
        if (!TextUtils.isEmpty(osROMVersionLine)) {
            return osROMVersionLine;
        }
        osROMVersionLine = DeviceInfoProviderHelp.getDeviceOsLine(mContext);
        Log.i(TAG, "getOSROMVersionLine:" + osROMVersionLine);
        return osROMVersionLine;
    }

    @Override
    public String getOSVersion() {
        if (!TextUtils.isEmpty(osBusinessVersion)) {
            return osBusinessVersion;

        }
        // The second source is tried only while newDeviceInfo is non-null, even though it does not
        // read newDeviceInfo.
        osBusinessVersion = ConfigInfoProviderHelp.getDeviceOSBusinessVersion(mContext);
        if (TextUtils.isEmpty(osBusinessVersion) && newDeviceInfo != null) {
            osBusinessVersion = MiddleDeviceUtils.getMgtvOSBusinessVersion(mContext);
        }

        Log.i(TAG, "getOSVersion:" + osBusinessVersion);
        return osBusinessVersion;
    }


    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        Log.i(TAG, "handleKeyEvent:" + event);
        // A null event or a missing adapter yields false, meaning the event was not handled.
        if (deviceAdapter != null && event != null) {
            return deviceAdapter.handleKeyEvent(event);
        }
        return false;
    }

    @Override
    public boolean isConfigedDeviceModel() {
        // Only the provider answer is cached. A value other than "true" or "false", such as "yes",
        // stays cached and still falls through to the local resource lookup on every call.
        if (TextUtils.isEmpty(isConfigedDeviceValue)) {
            isConfigedDeviceValue = ConfigInfoProviderHelp.getArgIsConfigedDevice(mContext);
        }
        Log.i(TAG, "isConfigedDeviceModel:" + isConfigedDeviceValue);
        if ("true".equalsIgnoreCase(isConfigedDeviceValue)) {
            return true;
        } else if ("false".equalsIgnoreCase(isConfigedDeviceValue)) {
            return false;
        }

        // Builds the local resource again from the device info provider model, not from the cached
        // deviceModel.
        String deviceModel = DeviceInfoProviderHelp.getDeviceModel(mContext);
        LocalDeviceResource instance = LocalDeviceResource.getDeviceResourceInstance(mContext, deviceModel);
        return instance.isConfigedModel();
    }

    @Override
    public boolean isDhtPlatform() {
        return false;
    }

    @Override
    public boolean isFactoryModel() {
        // Only the exact value "1" counts; a missing property reads as "0" and gives false.
        String factoryMode = MiddleDeviceUtils.getSystemProp("persist.sys.cus.facmode", "0");
        Log.i(TAG, "isFactoryModel value:" + factoryMode);
        return "1".equalsIgnoreCase(factoryMode);
    }

    @Override
    public boolean jumptoTargetApp(DeviceJumpEnum jumpEnum) {
        Log.i(TAG, "jumptoTargetApp:" + jumpEnum);
        // Returns false without attempting a jump while the adapter is null.
        if (deviceAdapter != null) {
            return deviceAdapter.jumptoTargetApp(jumpEnum);
        }
        return false;
    }

    @Override
    public String getAppBusinessVersion(Context context, String appPackageName, boolean isSightView) {
        // A null context gives ""; an empty package name falls back to the caller context's own
        // package.
        if (context == null) {
            return "";
        }
        String key = appPackageName;
        if (TextUtils.isEmpty(key)) {
            key = context.getPackageName();
        }
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getAppBusinessVersion error");
            return "";
        }
        // The cache key is the package together with the flag, so each flag value keeps its own
        // first non-empty version.
        String businessVer = appBusinessVerMap.get(key + "|" + isSightView);
        if (!TextUtils.isEmpty(businessVer)) {
            Log.d(TAG, "App Business Version is not Empty");
            return businessVer;
        }
        // The provider is queried with mContext, not the context argument, which here only
        // supplies the fallback package name.
        businessVer = ConfigInfoProviderHelp.getAppBusinessVersion(mContext, key, isSightView);
        if (TextUtils.isEmpty(businessVer)) {
            businessVer = MiddleDeviceUtils.getMgtvAppVersionName(mContext, key, isSightView);
        }
        // Only non-empty results are stored, so an app with no version found is looked up again on
        // each call.
        if (!TextUtils.isEmpty(businessVer)) {
            appBusinessVerMap.put(key + "|" + isSightView, businessVer);
        }
        return businessVer;
    }
}
