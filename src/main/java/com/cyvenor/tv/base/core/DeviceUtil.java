package com.cyvenor.tv.base.core;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;

/**
 * What kind of device the app runs on: a low-end box (animations and the screen saver are cut),
 * a touch device (on-screen back, no remote-key tips) or a phone or pad rather than a TV (pages
 * are shown in a scaled window).
 */
public class DeviceUtil {
    // Below 1 GB of memory a device counts as low end.
    private static final long LOW_END_MEMORY = 1024L * 1024L * 1024L;

    private static Context context() {
        return AppContextHolder.getAppContext();
    }

    public static boolean isLowPerformance() {
        Context context = context();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        if (am.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem > 0 && info.totalMem < LOW_END_MEMORY;
    }

    public static boolean isLowEndDevice() {
        return isLowPerformance();
    }

    /**
     * The screen saver is not offered on low-end devices.
     */
    public static boolean isScreenSaverBlocked() {
        return isLowPerformance();
    }

    public static boolean isTouchDevice() {
        Context context = context();
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isTouchMode() {
        return isTouchDevice();
    }

    /**
     * A touch device that is not a TV: a phone or a pad.
     */
    public static boolean isMobileDevice() {
        Context context = context();
        if (context == null || !isTouchDevice()) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager == null
                || uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Touch devices have no remote back key, so pages show their own back control.
     */
    public static boolean hasBackButton() {
        return isTouchDevice();
    }

    public static boolean isSupportBack() {
        return hasBackButton();
    }

    /**
     * The "press back" prompt is for remote controls.
     */
    public static boolean shouldHideBackPrompt() {
        return isTouchDevice();
    }

    /**
     * Remote-key tips are hidden on touch devices.
     */
    public static boolean shouldHideTips() {
        return isTouchDevice();
    }

    public static boolean needScaleWindow() {
        return isMobileDevice();
    }

    public static boolean isMaskEnabled() {
        return isMobileDevice();
    }

    /**
     * Full window and little window change the window flags on phones and pads.
     */
    public static boolean needUpdateWindowState() {
        return isMobileDevice();
    }

    public static boolean isSpecialDevice() {
        return DeviceInfo.isSpecialDevice(context());
    }
}
