/*
 * One entry point for device and chip facts and for device actions, such as key handling and jumps
 * to the screens named in DeviceJumpEnum.
 */
package com.cyvenor.tvos.middle.api;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 设备信息与设备跳转的统一入口
 */
public interface IDeviceInfoManager {

    /**
     * 跳转目标：网络设置、系统设置、信号源、反馈
     */
    enum DeviceJumpEnum {
        /**
         * FEEDBACK has no case in BaseDeviceAdapter.jumptoTargetApp, so the base adapter returns
         * false for it.
         */
        NETWORK, SETTING, SOURCE, FEEDBACK
    }

    /**
     * 设备性能等级
     */
    enum DeviceTypeEnum {
        LOW, MIDDLE, HIGH
    }

    String getARGAppSort(int strategy);

    String getChipCompanyNumber();

    String getChipManufacture();

    String getChipModel();

    String getChipTypeName();

    String getChipTypeNumber();

    String getConfigRomOTAZIPName();

    String getConfigRomOTAZIPPath();

    String getDeviceBrand();

    String getDeviceChannelCode(Context context);

    String getDeviceJumpType(Context context);

    String getDeviceMacAddress();

    String getDeviceModel();

    String getDeviceOsName();

    DeviceTypeEnum getDevicePerformanceLevel();

    String getDevicePolicyNumber();

    String getDeviceUTC();

    String getDeviceVersion();

    String getOSROMVersionLine();

    String getOSVersion();

    /**
     * handleKeyEvent and jumptoTargetApp have the same signatures as in IDeviceAdapter, whose base
     * implementation returns false where it takes no action.
     */
    boolean handleKeyEvent(KeyEvent event);

    boolean isConfigedDeviceModel();

    boolean isDhtPlatform();

    boolean isFactoryModel();

    boolean jumptoTargetApp(DeviceJumpEnum jumpEnum);

    String getAppBusinessVersion(Context context, String appPackageName, boolean isSightView);
}
