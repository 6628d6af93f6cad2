/*
 * Reuses NunaiJumpAdapter's settings and network jumps; only jumptoSource differs, starting an
 * explicit inputs-panel activity instead.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class PandaToptechJumpAdapter extends NunaiJumpAdapter{

    private final String TAG="PandaToptechJumpAdapter";

    public PandaToptechJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoSource() {
        Log.i(TAG, "startPandaToptechSource");
        Intent intent = new Intent();
        // Without an installed-package check, a missing activity makes startByIntent catch the
        // exception and return false.
        intent.setClassName("com.mediatek.wwtv.tvcenter", "com.mediatek.wwtv.tvcenter.nav.inputpanel.InputsPanelActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }
}
