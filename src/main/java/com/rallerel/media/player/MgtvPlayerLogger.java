package com.rallerel.media.player;

import android.util.Log;

/**
 * Where the player library's log goes: to the callback the app sets, or to android.util.Log while
 * none is set. Levels are 0 debug, 1 info, 2 warn and 3 error.
 */
public class MgtvPlayerLogger {

    public interface OnLogCallback {
        void onLogCb(int level, String tag, String msg, String params);
    }

    private static volatile OnLogCallback logCallback;

    public static void setLogCallback(OnLogCallback callback) {
        logCallback = callback;
    }

    public static void log(int level, String tag, String msg) {
        OnLogCallback callback = logCallback;
        if (callback != null) {
            callback.onLogCb(level, tag, msg, null);
            return;
        }
        switch (level) {
            case 0:
                Log.d(tag, String.valueOf(msg));
                break;
            case 1:
                Log.i(tag, String.valueOf(msg));
                break;
            case 2:
                Log.w(tag, String.valueOf(msg));
                break;
            default:
                Log.e(tag, String.valueOf(msg));
                break;
        }
    }
}
