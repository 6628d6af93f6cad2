package com.cyvenor.tv.sdk.reporter.player.cdn;

import app.util2.StringUtils;

/**
 * CDN report error codes: a three-digit kind followed by the cause, as in "102000" and "103000"
 * that the penetrate data uses for its own kinds. Player errors add the extra code after "_".
 */
public abstract class CDNErrorCode {
    private static final String KIND_MEDIA = "100";
    private static final String KIND_MEDIA_UNKNOWN = "101";
    private static final String KIND_PLAYER_IF1 = "300";
    private static final String KIND_PLAYER_IF2 = "301";

    public static String getMediaError(String error) {
        return KIND_MEDIA + error;
    }

    public static String getMediaUnknownError(String error) {
        return KIND_MEDIA_UNKNOWN + error;
    }

    /** Before the first frame: the error fails the step that opens the stream. */
    public static String getPlayerErrorIF1(String what, String extra) {
        return playerError(KIND_PLAYER_IF1, what, extra);
    }

    /** After the first frame: the error breaks a play that was running. */
    public static String getPlayerErrorIF2(String what, String extra) {
        return playerError(KIND_PLAYER_IF2, what, extra);
    }

    private static String playerError(String kind, String what, String extra) {
        return StringUtils.isEmpty(extra) ? kind + what : kind + what + "_" + extra;
    }
}
