/*
 * Static accessors for boolean settings that both ISettingConfig implementations share. Each flag
 * is stored under its own key in the "tvapp_setting" AdCacheStore file. Each getter supplies the
 * default used until a value has been stored, and most of those defaults are false.
 */
package com.cyvenor.tv.adapter.config.setting.config;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import app.util2.AdCacheStore;

public class CommonConfigHelper {
    /**
     * SettingConfigOfApp writes its int settings to this same file name, so key strings must stay
     * distinct across the two classes.
     */
    private static final String TVAPP_SETTING_FILE_NAME = "tvapp_setting";
    private static final String TVAPP_KEY_SCREEN_SAVER_ENABLE = "tvapp_key_screen_saver_enable";
    private static final String TVAPP_KEY_PUSH = "tvapp_key_push";
    private static final String TVAPP_KEY_SHOW_SUBTITLE = "tvapp_key_subtitle";
    private static final String TVAPP_KEY_SELF_START = "tvapp_key_self_start";

    public static boolean getScreenSaverEnable() {
        return AdCacheStore.getBoolean(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_SCREEN_SAVER_ENABLE, false);
    }

    public static void putScreenSaverEnable(boolean open) {
        AdCacheStore.putBoolean(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_SCREEN_SAVER_ENABLE, open);
    }

    public static boolean isSettingSelfStart() {
        return AdCacheStore.getBoolean(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_SELF_START, false);
    }

    public static void putSelfStart2Setting(boolean open) {
        AdCacheStore.putBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_SELF_START, open);
    }

    /**
     * Until putPush2Setting stores a choice, the result follows
     * ServerSideConfigs.isShowMessageSwitch() and can change with server config. After a put it
     * stays at the stored value.
     */
    public static boolean isSettingPush() {
        return AdCacheStore.getBoolean(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_PUSH, ServerSideConfigs.isShowMessageSwitch());
    }

    public static void putPush2Setting(boolean open) {
        AdCacheStore.putBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_PUSH, open);
    }

    public static void putShowSubtitle(boolean enable) {
        AdCacheStore.putBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_SHOW_SUBTITLE, enable);
    }

    public static boolean getShowSubtitle() {
        return AdCacheStore.getBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_SHOW_SUBTITLE, false);
    }
}
