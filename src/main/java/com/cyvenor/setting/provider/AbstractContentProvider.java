/*
 * Answers device-property requests made through ContentProvider.call. A subclass supplies each
 * value through an abstract getter, and call copies the value named by arg into the returned
 * Bundle under that same key. Only the getdevice method is served. This class adds no cursor or
 * insert support of its own and leaves those methods to the subclass.
 */
package com.cyvenor.setting.provider;

import android.content.ContentProvider;
import android.os.Bundle;
import android.util.Log;

/**
 * 该类为抽象类，主要用于定义接口,约束子类能解析哪些字段
 */

public abstract class AbstractContentProvider extends ContentProvider {
    private final String authority = "content://com.cyvenor.os.provider";
    //设备参数，比如机型等参数
    private final String getDeviceMethod = "getdevice";

    /**
     * Each key is both the arg a caller passes and the Bundle key the answer is stored under.
     */
    private final String brandKey = "device_brand";
    private final String macKey = "device_mac";
    private final String chipManufactureKey = "device_chip_manufacture";
    private final String chipModelKey = "device_chip_model";
    private final String modelKey = "device_model";
    private final String utcKey = "device_utc";
    private final String osRomVersionKey = "device_os_rom_version";
    private final String osLineKey = "device_os_line";
    private final String TAG = AbstractContentProvider.class.getSimpleName();

    /**
     * Each getter's result is stored as it is, so a null return puts a null string under its key.
     */
    public abstract String getBrand();

    public abstract String getChipManufacture();

    public abstract String getChipModel();

    public abstract String getMac();

    public abstract String getDeviceModel();

    public abstract String getUtc();

    public abstract String getOsRomVersion();

    public abstract String getOsLine();

    @Override
    public boolean onCreate() {
        Log.i(TAG, "onCreate");
        return false;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Log.i(TAG, "call:" + method + "," + arg);
        // Creates a Bundle when the caller sends none, so the result is never null. A
        // caller-supplied Bundle is filled and returned with its existing entries kept.
        if (extras == null)
            extras = new Bundle();
        // Switching on a null method, or on a null arg inside, throws NullPointerException. An
        // unknown method or arg returns extras with nothing added.
        switch (method) {
            case getDeviceMethod:
                switch (arg) {
                    case brandKey:
                        extras.putString(brandKey, getBrand());
                        break;
                    case macKey:
                        extras.putString(macKey, getMac());
                        break;
                    case chipManufactureKey:
                        extras.putString(chipManufactureKey, getChipManufacture());
                        break;
                    case chipModelKey:
                        extras.putString(chipModelKey, getChipModel());
                        break;
                    case modelKey:
                        extras.putString(modelKey, getDeviceModel());
                        break;
                    case utcKey:
                        extras.putString(utcKey, getUtc());
                        break;
                    case osRomVersionKey:
                        extras.putString(osRomVersionKey, getOsRomVersion());
                        break;
                    case osLineKey:
                        extras.putString(osLineKey, getOsLine());
                        break;
                }
                break;
            default:
                break;
        }

        return extras;
    }


}
