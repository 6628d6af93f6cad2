/*
 * Sends a local broadcast with the FROM_CORE_PLAYER_CONFIG_EVENT action, typed onSettingChange and
 * carrying a setting tag and value, through the app-wide LocalBroadcastManager.
 */
package app.coreplayer.config;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.AppContextHolder;

/**
 * 底层播放器设置事件发送广播
 */
public abstract class SettingChangeBroadcaster {

    public static void sendSettingChange(int tag, int value) {
        Intent intent = new Intent("com.cyvenor.tv.action.FROM_CORE_PLAYER_CONFIG_EVENT");
        intent.putExtra("type", "onSettingChange");
        intent.putExtra("settingTag", tag);
        intent.putExtra("settingValue", value);
        // A failure while sending is printed and swallowed, so the caller gets no signal.
        try {
            LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
