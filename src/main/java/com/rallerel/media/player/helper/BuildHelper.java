/*
 * Compares Build.VERSION.SDK_INT with platform version codes and scans the device's ABI list;
 * every method reads the platform fields on each call and keeps no state.
 */
package com.rallerel.media.player.helper;

import android.os.Build;

/**
 * Android version and ABI checks of the player library.
 */
public class BuildHelper {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isApi14_IceCreamSandwichOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isApi16_JellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isApiLess18_JellyBeanMR2() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isApi31_AndroidSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** True when the device runs an x86 ABI. */
    public static boolean supportX86() {
        // Any entry starting with "x86" counts, wherever it sits in the preference order, so a
        // list of arm64-v8a then x86_64 returns true.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi != null && abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }
}
