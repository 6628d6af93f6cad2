/*
 * Supplies settings and network jumps by other means than NunaiJumpAdapter: settings through an
 * implicit custom action, and the network screen through an explicit Wi-Fi list activity. Both go
 * through JumpAdapterUtil.startByIntent, so an unresolvable target returns false instead of
 * throwing. The input-source jump is left to BaseDeviceAdapter.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;

import com.cyvenor.tvos.middle.deviceadapter.api.BaseDeviceAdapter;
import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class Universal1JumpAdapter extends BaseDeviceAdapter {
    private final String TAG = Universal1JumpAdapter.class.getSimpleName();

    public Universal1JumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoSetting() {
        // An intent carrying only an action resolves to whichever activity declares that action in
        // its filter.
        Intent intent = new Intent("com.cyvenor.mui.setting");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    @Override
    public boolean jumptoNetWork() {
        Intent intent = new Intent();
        intent.setClassName("com.cyvenor.mgui", "com.cyvenor.setting.ui.network.wifi.activity.WifiListActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }
}
