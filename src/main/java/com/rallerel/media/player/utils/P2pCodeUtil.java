package com.rallerel.media.player.utils;

/**
 * Reads the error codes that P2P and HTTP sources report.
 */
public class P2pCodeUtil {

    /**
     * An HTTP 4XX failure: the extra carries the HTTP status, directly (404) or as the last three
     * digits of a longer code (300404).
     */
    public static boolean isHttp4XX(int what, int extra) {
        int status = Math.abs(extra) % 1000;
        return status >= 400 && status < 500;
    }
}
