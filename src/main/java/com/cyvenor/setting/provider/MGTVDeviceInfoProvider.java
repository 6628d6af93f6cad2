/*
 * Supplies device properties to its abstract parent by reading a DeviceInfo that onCreate creates
 * from DeviceInfoFactory for the provider's context, once per instance. Most getters cache their
 * answer in static fields shared across instances and return it until it is replaced. An empty or
 * null answer is never returned from the cache, so it is asked for again on the next call. Before
 * onCreate, or if the factory yields null, each getter returns its cached value or an empty
 * string.
 */
package com.cyvenor.setting.provider;

import android.text.TextUtils;

import deviceinfo.DeviceInfoFactory;
import device.info.DeviceInfo;

/**
 * 该类继承 MGTVDeviceInfoAbstractContentProvider，实现各设备信息字段
 */

public class MGTVDeviceInfoProvider extends MGTVDeviceInfoAbstractContentProvider {

    /**
     * Per instance, unlike the caches, so one instance can answer from a value that another
     * instance cached.
     */
    private DeviceInfo deviceInfoSource;

    // 全局缓存的设备信息
    private static String cachedBrand = "";
    private static String cachedMac = "";
    private static String cachedChipManufacture = "";
    private static String cachedChipModel = "";
    private static String cachedDeviceModel = "";
    private static String cachedOsVersion = "";
    private static String cachedOsRomLine = "";




    //工厂DEVID
    @Override
    public String getBrand() {
        if (!TextUtils.isEmpty(cachedBrand)) {
            return cachedBrand;
        }

        if (deviceInfoSource != null){
            cachedBrand=deviceInfoSource.getDeviceId();
        }

        return cachedBrand;
    }

    @Override
    public String getChipManufacture() {
        if (!TextUtils.isEmpty(cachedChipManufacture)) {
            return cachedChipManufacture;
        }

        if (deviceInfoSource != null){
            cachedChipManufacture=deviceInfoSource.getChipManufacture();
        }
        return cachedChipManufacture;
    }

    @Override
    public String getChipModel() {
        if (!TextUtils.isEmpty(cachedChipModel)) {
            return cachedChipModel;
        }
        if (deviceInfoSource != null){
            cachedChipModel=deviceInfoSource.getChipModel();
        }
        return cachedChipModel;
    }


    //工厂DEVTYPE
    @Override
    public String getMac() {
        // There is no cache check: the source is read on every call, and the static field only
        // keeps the last answer for calls made while the source is null.
        if (deviceInfoSource != null){
            cachedMac=deviceInfoSource.getDeviceType();
        }
        return cachedMac;
    }


    @Override
    public String getDeviceModel() {
        // The literal default is treated like an empty cache, so that answer is re-read on each
        // call until a different model comes back.
        if (!TextUtils.isEmpty(cachedDeviceModel) && !"default".equals(cachedDeviceModel)) {
            return cachedDeviceModel;
        }

        if (deviceInfoSource != null){
            cachedDeviceModel=deviceInfoSource.getDeviceModel();
        }
        return cachedDeviceModel;
    }



    @Override
    public String getUtc() {
        // Not cached at all, so each call reads the current value, or returns an empty string when
        // there is no source.
        String utc = "";

        if (deviceInfoSource != null){
            utc=deviceInfoSource.getDeviceUTC();
        }
        return utc;
    }


    @Override
    public String getOsRomVersion() {
        if (!TextUtils.isEmpty(cachedOsVersion)) {
            return cachedOsVersion;
        }

        if (deviceInfoSource != null){
            cachedOsVersion=deviceInfoSource.getDeviceVersion();
        }
        return cachedOsVersion;
    }

    @Override
    public String getOsLine() {
        if (!TextUtils.isEmpty(cachedOsRomLine)) {
            return cachedOsRomLine;
        }

        if (deviceInfoSource != null){
            cachedOsRomLine=deviceInfoSource.getOSROMVersionLine();
        }
        return cachedOsRomLine;
    }

    @Override
    public boolean onCreate() {
        if (deviceInfoSource == null) {
            deviceInfoSource = DeviceInfoFactory.getInstance().createDeviceInfo(getContext());
        }

        return super.onCreate();
    }

}
