/*
 * Per-model key handling and screen jumps; BaseDeviceAdapter returns false wherever it takes no
 * action.
 */
package com.cyvenor.tvos.middle.deviceadapter.api;

import android.view.KeyEvent;

import com.cyvenor.tvos.middle.api.IDeviceInfoManager;

/**
 * 按设备型号适配的按键处理与跳转
 */
public interface IDeviceAdapter {

    boolean handleKeyEvent(KeyEvent event);

    boolean jumptoTargetApp(IDeviceInfoManager.DeviceJumpEnum jumpEnum);
}
