/*
 * Returns the telephony network type, or 0 when the manager is null or the call throws
 * SecurityException.
 */
package com.rallerel.media.report.util;

import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

public final class NetworkUtils {
    public static int getNetworkType(@Nullable TelephonyManager manager) {
        if (manager == null) {
            return 0;
        }
        try {
            return manager.getNetworkType();
        } catch (SecurityException e) {
            e.printStackTrace();
            return 0;
        }

    }
}
