/*
 * Opens the network settings, the settings home and the input-source screen by building activity
 * intents and handing each to JumpAdapterUtil.startByIntent, whose boolean becomes the method's
 * result. The settings and network jumps use ACTION_VIEW with a custom-scheme URI. The source jump
 * names an explicit component and runs only when its package is installed. Several adapters
 * subclass this one, replace only jumptoSource and keep these two settings jumps.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.api.BaseDeviceAdapter;
import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;
import com.cyvenor.tvos.middle.utils.HelpUtils;

public class NunaiJumpAdapter extends BaseDeviceAdapter {

    private static final String TAG = NunaiJumpAdapter.class.getSimpleName();

    public NunaiJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoNetWork() {
        Log.i(TAG, "startNunaiNetSetting");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same scheme and host as jumptoSetting, but with path main and a tag/title query instead
        // of path home.
        intent.setData(Uri.parse("mgtv://setting/main?tag=NETWORK&title=\u7F51\u7EDC\u8BBE\u7F6E"));
        // Android requires NEW_TASK to start an activity from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    @Override
    public boolean jumptoSetting() {
        Log.i(TAG, "startNunaiSetting");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mgtv://setting/home"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    @Override
    public boolean jumptoSource() {
        Intent intent = new Intent();
        // When the package is absent the method returns false directly, skipping the start attempt
        // and the exception log in startByIntent.
        if (HelpUtils.isAppInstalled(mContext, "com.cvte.tv.globalui")) {
            Log.i(TAG, "startPandaCVTESource");
            intent.setClassName("com.cvte.tv.globalui", "com.cvte.tv.globalui.InputSourceActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return JumpAdapterUtil.startByIntent(mContext, intent);
        }
        return false;
    }

}
