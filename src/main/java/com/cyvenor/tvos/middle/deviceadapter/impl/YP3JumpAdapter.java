/*
 * Opens the settings home and the network settings through custom intent actions. Each intent is
 * started through JumpAdapterUtil.startByIntent, and its boolean result is returned. Input-source
 * jumping is inherited from BaseDeviceAdapter.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.api.BaseDeviceAdapter;
import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class YP3JumpAdapter extends BaseDeviceAdapter {

    private final String TAG = YP3JumpAdapter.class.getSimpleName();

    public YP3JumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoNetWork() {
        Log.i(TAG, "startYP3NetSetting");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // setAction replaces the ACTION_MAIN passed to the constructor, so only this custom action
        // decides which activity resolves.
        intent.setAction("com.costar.settings.INTENT_NetworkSettings");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    @Override
    public boolean jumptoSetting() {
        Log.i(TAG, "startYP3Setting");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As in jumptoNetWork, this action overrides ACTION_MAIN; the order relative to addFlags
        // does not matter.
        intent.setAction("com.costar.settings.INTENT_Settings");
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }
}
