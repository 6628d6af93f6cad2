package com.rallerel.media.player.utils;

import java.io.File;

/**
 * Root checks of the player library: a device counts as rooted when an su binary is found in one
 * of the usual places.
 */
public class SystemUtil {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su"
    };

    /** 1 when rooted, 0 when not. */
    public static int isRoot1() {
        return isNotRoot() ? 0 : 1;
    }

    public static boolean isNotRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return false;
            }
        }
        return true;
    }
}
