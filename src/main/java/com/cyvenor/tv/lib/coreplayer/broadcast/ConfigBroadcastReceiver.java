package com.cyvenor.tv.lib.coreplayer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import log.Logger;
import player2.PlayerSettingStore;

/**
 * Takes the setting changes that the app sends to the core player on the TO_CORE_PLAYER_CONFIG
 * action (tag 1 player type, 2 definition, 3 video ratio, 4 skip head and tail) and stores them
 * without broadcasting them back.
 */
public class ConfigBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ConfigBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"onSettingChange".equals(intent.getStringExtra("type"))) {
            return;
        }
        int tag = intent.getIntExtra("settingTag", 0);
        int value = intent.getIntExtra("settingValue", 0);
        Logger.i(TAG, "onSettingChange tag:" + tag + ", value:" + value);
        PlayerSettingStore store = PlayerSettingStore.getInstance();
        switch (tag) {
            case 1:
                store.setPlayTypeValue(value);
                break;
            case 2:
                store.setDefinitionValue(value);
                break;
            case 3:
                store.setVideoRatioValue(value);
                break;
            case 4:
                store.setSkipHeadAndTailValue(value);
                break;
            default:
                break;
        }
    }
}
