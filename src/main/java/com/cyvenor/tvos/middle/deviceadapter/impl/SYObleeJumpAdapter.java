/*
 * Extends CVTEJumpAdapter, replacing the input-source jump with a start of a player activity
 * carrying an isChange extra, and intercepting the HOME key. A HOME key-down launches the home
 * screen directly and returns the start result. Every other event, including the HOME key-up, goes
 * to the parent's handleKeyEvent.
 */
package com.cyvenor.tvos.middle.deviceadapter.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.cyvenor.tvos.middle.deviceadapter.jumpadapter.JumpAdapterUtil;

public class SYObleeJumpAdapter extends CVTEJumpAdapter {

    private final String TAG = SYObleeJumpAdapter.class.getSimpleName();

    public SYObleeJumpAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean jumptoSource() {
        Intent intent = new Intent();
        intent.setClassName("com.cyvenor.tvplayer", "com.cyvenor.tvplayer.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isChange", true);
        return JumpAdapterUtil.startByIntent(mContext, intent);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is consumed here; the matching key-up still reaches
        // super.handleKeyEvent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "isHomeEvent: SANYANG");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // setFlags replaces all existing flags, which loses nothing because the intent was
            // just created.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Any home activity that resolves this intent can read the mgtvhome extra naming a
            // package.
            intent.putExtra("mgtvhome", "com.cyvenor.mgui.home");
            return JumpAdapterUtil.startByIntent(mContext, intent);
        }
        return super.handleKeyEvent(event);
    }
}
