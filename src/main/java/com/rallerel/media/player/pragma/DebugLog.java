package com.rallerel.media.player.pragma;

import android.util.Log;

import com.rallerel.media.player.MgtvPlayerLogger;

import java.util.Locale;

/**
 * The player library's log. Every line goes through MgtvPlayerLogger, so the app's log callback
 * sees it; the fmt variants format their arguments with String.format first.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        MgtvPlayerLogger.log(0, tag, msg);
    }

    public static void i(String tag, String msg) {
        MgtvPlayerLogger.log(1, tag, msg);
    }

    public static void e(String tag, String msg) {
        MgtvPlayerLogger.log(3, tag, msg);
    }

    public static void dfmt(String tag, String fmt, Object... args) {
        d(tag, String.format(Locale.US, fmt, args));
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        i(tag, String.format(Locale.US, fmt, args));
    }

    public static void efmt(String tag, String fmt, Object... args) {
        e(tag, String.format(Locale.US, fmt, args));
    }

    public static void printStackTrace(Throwable e) {
        MgtvPlayerLogger.log(3, "DebugLog", Log.getStackTraceString(e));
    }
}
