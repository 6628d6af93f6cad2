package com.cyvenor.tv.lib.coreplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvenor.tv.base.core.log.Logger;

public class PlayerSettingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i("PlayerSettingReceiver", "---->onReceive:" + action);
        if (TextUtils.equals(action, "com.cyvenor.tv.coreplayer.setting")) {
            PlayerSettings.setChangePlayer(intent.getStringExtra("changePlayer"));
            PlayerSettings.setUseDrm(intent.getStringExtra("isUseDrm"));
            PlayerSettings.setUseP2p(intent.getStringExtra("isUseP2p"));
            PlayerSettings.setPlayerTimeout(intent.getStringExtra("playerTimeout"));
            PlayerSettings.setPlayerType(intent.getStringExtra("playerType"));
            PlayerSettings.setPlayerViewType(intent.getStringExtra("playerViewType"));
            PlayerSettings.setSoft(intent.getStringExtra("isSoft"));
            PlayerSettings.setTotalTimeout(intent.getStringExtra("totalTimeout"));
            Logger.setOpenDebugLog(intent.getStringExtra("openDebugLog"));
        }
    }
}
