package com.rallerel.media.player.pragma;

import android.content.Context;

/**
 * Fixed settings of the player library: its version, log and crash settings for the native
 * player, and the user agent it sends.
 */
public class PlayerConfig {
    public static final String LIB_VERSION = "5.6.4";
    public static final String LIB_BUILD = "20230921";

    /** Report and log levels handed to the native player. */
    public static int use_report_level = 1;
    public static int use_log_level = 1;
    /** Where the native player writes crash records; empty means nowhere. */
    public static String Crash_Path = "";
    /** MediaTek devices of API 16 and 17 play with the system player instead of MediaCodec. */
    public static boolean mMTK_Chip_use_systemplayer = true;

    private String proxyType = "";

    public static String getLibFullVersion() {
        return LIB_VERSION + "_" + LIB_BUILD;
    }

    /**
     * "ImgoMediaPlayer for Android <version> <build>" with the app package and the player kind
     * (0 system, 1 native, 2 MediaCodec) and proxy type appended.
     */
    public String getUserAgent(Context context, int playerKind) {
        StringBuilder agent = new StringBuilder("ImgoMediaPlayer for Android ").append(LIB_VERSION).append(' ').append(LIB_BUILD);
        if (context != null) {
            agent.append(' ').append(context.getPackageName());
        }
        agent.append(" pt/").append(playerKind);
        if (proxyType != null && proxyType.length() > 0) {
            agent.append(" px/").append(proxyType);
        }
        return agent.toString();
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }
}
