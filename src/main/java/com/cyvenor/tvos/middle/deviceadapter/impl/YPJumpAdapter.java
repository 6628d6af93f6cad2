/*
 * Opens Wi-Fi settings and general settings through two custom implicit actions. Each intent goes
 * to JumpAdapterUtil.startByIntent, and the method returns whether the start went through without
 * an exception.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.api.BaseDeviceAdapter;
import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class YPJumpAdapter extends BaseDeviceAdapter {

    private final String TAG = YPJumpAdapter.class.getSimpleName();

    public YPJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoNetWork() {
        Log.i(TAG, "startYPNetSetting");
        Intent netSetting = new Intent("com.luckstar.intent.action.START_WIFI_SETTING");
        // Extras play no part in intent resolution, so SettingsId only reaches the activity that
        // the action selects.
        netSetting.putExtra("SettingsId", 1);
        netSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, netSetting);
    }

    @Override
    public boolean jumptoSetting() {
        Log.i(TAG, "startYPSetting");
        // Flags and action may be set in either order; the action alone drives resolution.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.luckstar.intent.action.START_SETTING");
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }
}
