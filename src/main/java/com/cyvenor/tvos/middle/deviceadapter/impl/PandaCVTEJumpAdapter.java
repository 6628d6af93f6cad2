/*
 * Keeps every jump inherited from Android3JumpAdapter except the input-source one, which becomes
 * an explicit-component start of a fixed activity. Unlike NunaiJumpAdapter's version, it makes no
 * install check first.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class PandaCVTEJumpAdapter extends Android3JumpAdapter {

    private static final String TAG = PandaCVTEJumpAdapter.class.getSimpleName();

    public PandaCVTEJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoSource() {
        Log.i(TAG, "startPandaCVTESource");
        Intent intent = new Intent();
        // A missing package makes startActivity throw, and startByIntent catches that and returns
        // false.
        intent.setClassName("com.cvte.tv.globalui", "com.cvte.tv.globalui.InputSourceActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

}
