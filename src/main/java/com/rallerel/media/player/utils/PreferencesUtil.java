package com.rallerel.media.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player library's own preferences, such as which codec profiles the device failed to play.
 */
public class PreferencesUtil {
    private static final String NAME = "imgo_player_prefs";

    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
