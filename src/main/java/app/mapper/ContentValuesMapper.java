package app.mapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util2.AppUtils;

/**
 * The app's own package data for the records it hands to other apps.
 */
public abstract class ContentValuesMapper {

    public static String getAppPackageName(Context context) {
        return AppUtils.getPackageName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    /** The label of the installed package, "" when it is not found. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
