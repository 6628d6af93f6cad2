/*
 * Inherits NunaiJumpAdapter's settings and network jumps and swaps only the input-source jump for
 * an explicit start of another package's main activity.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class PandaCooluxJumpAdapter extends NunaiJumpAdapter{

    private final String TAG="PandaCooluxJumpAdapter";

    public PandaCooluxJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoSource() {
        Log.i(TAG, "startPandaCooluxSource");
        Intent intent = new Intent();
        // There is no install check here, so a missing package yields false through
        // startByIntent's catch.
        intent.setClassName("com.coolux.source", "com.coolux.source.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }
}
