/*
 * Sends setting changes to the player as in-process broadcasts. Both send methods build the same
 * intent action with type "onSettingChange", a numeric setting tag and the value. They differ only
 * in whether the value extra is a boolean or an int. Each then hands the intent to
 * sendLocalBroadcast, which delivers it through LocalBroadcastManager on the application context.
 */
package com.cyvenor.tv.adapter.config.player;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.AppContextHolder;

/**
 * 播放器广播发送类
 */
public class PlayerBroadCastSender {

    /**
     * 设置项改变事件
     *
     * @param settingValue 设置项的值
     * @param settingTag   设置项类型-1：播放器选择  2:默认清晰度  3: 默认视频比例 4.片头跳过
     */
    public static void sendBoolSettingChangeEvent(boolean settingValue, int settingTag) {
        Intent intent = new Intent("com.cyvenor.tv.action.TO_CORE_PLAYER_CONFIG_EVENT");
        intent.putExtra("type", "onSettingChange");
        intent.putExtra("settingTag", settingTag);
        intent.putExtra("settingValue", settingValue);
        sendLocalBroadcast(intent);
    }

    /**
     * 发送本地广播
     *
     * @param intent 意图
     */
    public static void sendLocalBroadcast(Intent intent) {
        // A null intent is dropped silently.
        if (intent == null) {
            return;
        }
        // Any exception from getting the manager or from sending is printed and swallowed. Callers
        // never see it, and that event is lost.
        try {
            LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置项改变事件
     *
     * @param settingValue 设置项的值
     * @param settingTag   设置项类型-1：播放器选择  2:默认清晰度  3: 默认视频比例 4.片头跳过
     */
    public static void sendSettingChangeEvent(int settingValue, int settingTag) {
        // Receivers must read settingValue as an int here but as a boolean for the other sender,
        // since an intent extra keeps the type it was put with.
        Intent intent = new Intent("com.cyvenor.tv.action.TO_CORE_PLAYER_CONFIG_EVENT");
        intent.putExtra("type", "onSettingChange");
        intent.putExtra("settingTag", settingTag);
        intent.putExtra("settingValue", settingValue);
        sendLocalBroadcast(intent);
    }
}
