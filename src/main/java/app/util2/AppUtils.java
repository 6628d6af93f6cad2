/*
 * Answers questions about the running build and process. These include the flavour and channel set
 * at start-up, flags derived from the flavour, the package's name, label and version, whether a
 * package is installed, and whether this is the main process. The flavour checks read static
 * fields that stay empty until setFlavorAndChannel runs. Several reads use the context in
 * AppContextHolder, and the version name may be cached in a static field.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;
import java.util.Locale;

import appinit.FlavorConfig;
import log.Logger;

/**
 * The application's flavour, channel, package and version, and its process.
 */
public abstract class AppUtils {
    private static final String TAG = "AppUtils";
    private static final String FLAVOR_NUNAI_PREFIX = "NUNAI";
    private static final String FLAVOR_OWN_STORE = "googleplay";
    private static final int PLAYER_TYPE_SELF = 1;

    /**
     * Starting at "" keeps the flavour checks free of null before setFlavorAndChannel runs. With
     * no flavour set, isPartnerChannel is true.
     */
    private static String sFlavor = "";
    private static String sChannel = "";
    private static String sVersionName;

    public static void setFlavorAndChannel(String flavor, String channel) {
        // Nulls become "", so every later string call on these fields is safe from
        // NullPointerException.
        sFlavor = flavor == null ? "" : flavor;
        sChannel = channel == null ? "" : channel;
    }

    public static String getFlavor() {
        return sFlavor;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static boolean isNunaiFlavor() {
        // The upper-casing uses Locale.ROOT so a device locale cannot change the letters.
        // "nunai_tv" and "NUNAI" both match.
        return sFlavor.toUpperCase(Locale.ROOT).startsWith(FLAVOR_NUNAI_PREFIX);
    }

    /** The OS flavours carry the system's own pages. */
    public static boolean isOsChannel() {
        return isNunaiFlavor();
    }

    /** A partner's build: neither the OS nor the app's own store. */
    public static boolean isPartnerChannel() {
        // Traced cases: "NUNAI_x" gives false, "GooglePlay" gives false because equalsIgnoreCase
        // ignores case, and "other" or "" gives true.
        return !isOsChannel() && !FLAVOR_OWN_STORE.equalsIgnoreCase(sFlavor);
    }

    public static boolean useSettingAppForNetwork() {
        return isOsChannel();
    }

    public static boolean isHevcProfileFlavor() {
        return isNunaiFlavor();
    }

    public static boolean isForceSelfPlayerFlavor() {
        return FlavorConfig.defaultPlayerType == PLAYER_TYPE_SELF;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A missing ApplicationInfo or label gives "", never null.
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "package info not found: " + e);
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for "unknown" when there is no context or the package is not found.
        return info == null ? 0 : info.versionCode;
    }

    /** The version name, read once and kept when useCache is set. */
    public static String getVersionNameCached(Context context, boolean useCache) {
        // A cached name is used only when one was stored. A failed lookup stores nothing, so the
        // next call tries again.
        if (useCache && sVersionName != null) {
            return sVersionName;
        }
        PackageInfo info = packageInfo(context);
        String name = info == null || info.versionName == null ? "" : info.versionName;
        if (info != null) {
            sVersionName = name;
        }
        return name;
    }

    /** The first three numbers of the version name: "6.2.1.1234" gives "6.2.1". */
    public static String getMajorVersion() {
        String name = getVersionNameCached(AppContextHolder.getAppContext(), true);
        // The dot is escaped because split takes a regex. Names with three parts or fewer come
        // back whole: "6.2" gives "6.2", and "" gives "".
        String[] parts = name.split("\\.");
        if (parts.length <= 3) {
            return name;
        }
        return parts[0] + "." + parts[1] + "." + parts[2];
    }

    public static boolean isPackageInstalled(String packageName) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // When the running process list is unavailable, the method assumes the main process.
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // The main process is named exactly after the package, so a process such as
                // "<package>:remote" gives false.
                return context.getPackageName().equals(process.processName);
            }
        }
        // A pid not in the list is also treated as the main process.
        return true;
    }

    public static void killApp() {
        Process.killProcess(Process.myPid());
    }
}
