package com.rallerel.media.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

/**
 * Device and chip facts of the player library, read from android.os.Build.
 */
public class AndroidOSUtils {

    public static String getMf() {
        return Build.MANUFACTURER;
    }

    /** The manufacturer's OS version, as the Android release with the manufacturer's build id. */
    public static String getAndroidMfOSVersion() {
        return Build.VERSION.RELEASE + "_" + Build.DISPLAY;
    }

    /** The SoC manufacturer, known from Android 12 (API 31). */
    @SuppressLint("NewApi")
    public static String getCPUChipMf() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MANUFACTURER : Build.HARDWARE;
    }

    /** The SoC model from Android 12 on, the hardware name before it. */
    @SuppressLint("NewApi")
    public static String getCPUChipMod() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MODEL : Build.HARDWARE;
    }

    /** The chip as the board name shows it; less exact than getCPUChipMod. */
    public static String getCPUChipMod4Display() {
        return Build.BOARD;
    }

    /** Oppo and its sub brands. */
    public static boolean isOppo() {
        String mf = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        return mf.contains("oppo") || mf.contains("oneplus") || mf.contains("realme");
    }
}
