/*
 * Copies player settings from a broadcast into stored preferences and turns debug logging on or
 * off. It logs every action it receives but acts only on the one settings action.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import log.Logger;

public class PlayerSettingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each action is logged before it is checked, so broadcasts for other actions still leave
        // a trace.
        String action = intent.getAction();
        Logger.i("PlayerSettingReceiver", "---->onReceive:" + action);
        if (TextUtils.equals(action, "com.cyvenor.tv.coreplayer.setting")) {
            // Each extra is read as a String and passed through unchanged. An extra missing from
            // the intent arrives as null, because getStringExtra returns null when the key is
            // absent, and that null is still passed to the setter.
            SharePreferTools.setChangePlayer(intent.getStringExtra("changePlayer"));
            SharePreferTools.setIsUseDrm(intent.getStringExtra("isUseDrm"));
            SharePreferTools.setIsUseP2p(intent.getStringExtra("isUseP2p"));
            SharePreferTools.setPlayerTimeout(intent.getStringExtra("playerTimeout"));
            SharePreferTools.setPlayerType(intent.getStringExtra("playerType"));
            SharePreferTools.setPlayerViewType(intent.getStringExtra("playerViewType"));
            SharePreferTools.setIsSoft(intent.getStringExtra("isSoft"));
            SharePreferTools.setTotalTimeout(intent.getStringExtra("totalTimeout"));
            Logger.setOpenDebugLog(intent.getStringExtra("openDebugLog"));
        }
    }
}
