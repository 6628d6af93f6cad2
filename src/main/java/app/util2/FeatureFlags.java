package app.util2;

import android.graphics.Bitmap;

/**
 * Switches the application sets at start (touch mode from the flavour) and reads everywhere.
 * The debug, trace and test switches stay off unless a build turns them on here.
 */
public class FeatureFlags {
    public static Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;

    private static volatile boolean sTouchSupported;
    private static volatile boolean sTouchMode;
    private static volatile boolean sTouchEnabled;

    private static final boolean sLogDebug = false;
    private static final boolean sTraceEnabled = false;
    private static final boolean sTestMode = false;
    private static final boolean sDebugMode = false;

    /** Touch mode is on only where it is supported and the default asks for it. */
    public static void setFlags(boolean touchSupported, boolean touchDefault, boolean enabled) {
        sTouchSupported = touchSupported;
        sTouchMode = touchSupported && touchDefault;
        sTouchEnabled = enabled && touchSupported;
    }

    public static boolean isTouchMode() {
        return sTouchMode;
    }

    public static boolean isTouchEnabled() {
        return sTouchEnabled;
    }

    public static boolean isLogDebug() {
        return sLogDebug;
    }

    public static boolean isTraceEnabled() {
        return sTraceEnabled;
    }

    public static boolean isTestMode() {
        return sTestMode;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }
}
