package com.cyvenor.tv.base.core;

import android.content.Context;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

/**
 * Who the app is, for reports and jumps: package, version and sales channel.
 */
public class ReportFromHelper {

    /**
     * The "from" of a jump this app starts: its own package.
     */
    public static String getFrom(Context context) {
        return getPackageName(context);
    }

    public static String getPackageName(Context context) {
        return AppUtils.getPackageName(context);
    }

    public static String getVersionName() {
        return AppUtils.getVersionNameCached(AppContextHolder.getAppContext(), true);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    public static String getAppChannel() {
        return AppUtils.getChannel();
    }

    public static boolean isAppInstalled(String packageName) {
        return AppUtils.isPackageInstalled(packageName);
    }
}
