/*
 * Turns each DeviceJumpEnum target into a system settings Intent started through JumpAdapterUtil,
 * and returns what startByIntent reports. jumptoTargetApp only dispatches, so a subclass changes a
 * target by overriding jumptoNetWork, jumptoSetting or jumptoSource.
 */
package com.cyvenor.tvos.middle.deviceadapter.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.cyvenor.tvos.middle.api.IDeviceInfoManager;
import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

/**
 * 默认适配：网络与设置打开系统设置页，没有信号源页，按键不拦截。各型号的子类改写自己不同的跳转。
 */
public class BaseDeviceAdapter implements IDeviceAdapter {

    private static final String TAG = BaseDeviceAdapter.class.getSimpleName();

    protected final Context mContext;

    public BaseDeviceAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean jumptoTargetApp(IDeviceInfoManager.DeviceJumpEnum jumpEnum) {
        // A null target returns false here, because a switch on a null enum would throw
        // NullPointerException.
        if (jumpEnum == null) {
            return false;
        }
        switch (jumpEnum) {
            case NETWORK:
                return jumptoNetWork();
            case SETTING:
                return jumptoSetting();
            case SOURCE:
                return jumptoSource();
            default:
                // No device-side page: the caller opens its own.
                return false;
        }
    }

    public boolean jumptoNetWork() {
        Log.i(TAG, "startNetSetting");
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK is required when mContext is not an Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    public boolean jumptoSetting() {
        Log.i(TAG, "startSetting");
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    /**
     * There is no source screen by default, so SOURCE returns false unless a subclass overrides
     * this method.
     */
    public boolean jumptoSource() {
        return false;
    }
}
