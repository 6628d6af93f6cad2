/*
 * Maps the device's active network to one of five labels, giving "none" for a null context, no
 * connectivity service, no active network, or a network that is not connected.
 */
package com.rallerel.media.report.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network kind reported with every play: "wifi", "ethernet", "mobile", "other" or "none".
 */
public class NetworkType {

    /**
     * NetworkInfo and getActiveNetworkInfo are deprecated Android APIs, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Any other connection type, such as Bluetooth or VPN, is reported as "other".
            default:
                return "other";
        }
    }
}
