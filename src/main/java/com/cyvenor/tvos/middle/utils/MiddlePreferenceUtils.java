/*
 * Reads and writes string values in the private 'middle_config' shared-preferences file. With a
 * null Context, the read returns the default and the write does nothing.
 */
package com.cyvenor.tvos.middle.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MiddlePreferenceUtils {
    private static final String DEFAULT_MIDDLE_SPNAME = "middle_config";

    public static String getStringValue(Context ctx, String key, String defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        String value = defaultValue;
        try {
            SharedPreferences defaultSP = ctx.getSharedPreferences(DEFAULT_MIDDLE_SPNAME, Context.MODE_PRIVATE);
            value = defaultSP.getString(key, defaultValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putStringValue(Context ctx, String key, String value) {
        if (ctx == null) {
            return;
        }
        SharedPreferences defaultSP = ctx.getSharedPreferences(DEFAULT_MIDDLE_SPNAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        defaultSP.edit().putString(key, value).apply();
    }
}
