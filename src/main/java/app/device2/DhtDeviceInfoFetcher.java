/*
 * Overrides several DeviceInfoFetcher getters to read values from DeviceInfoManager first. When
 * the call throws or returns empty, it falls back to the base implementation or a fixed default.
 * Manager instances are fetched on each call, some with the passed context and some with the
 * application context from AppContextHolder.
 */
package app.device2;

import android.content.Context;

import com.cyvenor.tvos.middle.databiz.DeviceInfoManager;

import java.lang.reflect.Method;

import app.util2.AppContextHolder;
import app.util2.StringUtils;

public class DhtDeviceInfoFetcher extends DeviceInfoFetcher {
    /**
     * Reads the system property by reflection on the static SystemProperties.get(String). Unlike
     * the base "0", any failure returns null.
     */
    @Override
    public String getBackGarden() {
        String value = null;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", new Class[]{String.class});
            value = (String) getMethod.invoke(classType, new Object[]{"mgtv.nunaios.back_garden"});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    /**
     * Not an override; "COMMON" is returned when the manager fails or returns empty.
     */
    public String getDeviceChannelCode2(Context context) {
        String channelCode = "";
        try {
            channelCode = DeviceInfoManager.getInstance(context).getDeviceChannelCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(channelCode)) {
            channelCode = "COMMON";
        }
        return channelCode;
    }
    @Override
    public String getBrand(Context context) {
        String brand = "";
        try {
            brand = DeviceInfoManager.getInstance(context).getDeviceBrand();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!StringUtils.isEmpty(brand)){
            return brand;
        }else {
            return super.getBrand(context);
        }
    }
    /**
     * Because getDeviceId calls this.getModel(), a model from the manager also changes the derived
     * device ID.
     */
    @Override
    public String getModel() {
        String model = "";
        try {
            model = DeviceInfoManager.getInstance(AppContextHolder.getAppContext()).getDeviceModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!StringUtils.isEmpty(model)){
            return model;
        }else {
            return super.getModel();
        }
    }
    /**
     * A manager MAC that is non-empty and not a placeholder has its dashes turned into colons and
     * is uppercased and trimmed, e.g. "aa-bb-cc-dd-ee-ff" becomes "AA:BB:CC:DD:EE:FF". Otherwise
     * the base source chain runs.
     */
    @Override
    public String getMacAddress() {
        String mac = "";
        try {
            mac = DeviceInfoManager.getInstance(AppContextHolder.getAppContext()).getDeviceMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(mac) && !isInvalidMac(mac)) {
            return mac.replace("-", ":").toUpperCase().trim();
        } else {
            return super.getMacAddress();
        }
    }
    /**
     * "395" replaces an empty or failed lookup.
     */
    @Override
    public String getDevicePolicyNumber2(Context context) {
        String value = "";
        try {
            value = DeviceInfoManager.getInstance(context).getDevicePolicyNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(value)) {
            value = "395";
        }
        return value;
    }
    @Override
    public String getOsVersion(Context context) {
        String osVersion= "";
        try {
            osVersion = DeviceInfoManager.getInstance(context).getOSVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!StringUtils.isEmpty(osVersion)){
            return osVersion;
        }else {
            return super.getOsVersion(context);
        }
    }
    /**
     * False on exception; the primitive result is boxed to Boolean on return.
     */
    @Override
    public Boolean isDhtPlatform2(Context context) {
        boolean isDht = false;
        try {
            isDht = DeviceInfoManager.getInstance(context).isDhtPlatform();
        } catch (Exception e) {
            e.printStackTrace();
            isDht = false;
        }
        return isDht;
    }
}
