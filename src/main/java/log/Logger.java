/*
 * Sends each level method through write, which filters on two volatile flags and then calls
 * Log.println. sEnabled gates every level, while sDebugLog lets the verbose and debug levels
 * through even when logging is disabled. The many methods are aliases: each name maps to a fixed
 * priority, and the one-argument forms use DEFAULT_TAG.
 */
package log;

import android.util.Log;

/**
 * The app's log: each level writes to android.util.Log under the caller's tag while logging is
 * enabled.
 */
public class Logger {
    private static final String DEFAULT_TAG = "MgtvLog";
    /**
     * Volatile, so a flag set on one thread is seen by logging calls on any other. Logging starts
     * enabled.
     */
    private static volatile boolean sEnabled = true;
    private static volatile boolean sDebugLog = false;

    /**
     * Has the same effect as setLogEnabled.
     */
    public static void setEnable(boolean enable) {
        sEnabled = enable;
    }

    public static void setLogEnabled(boolean enable) {
        sEnabled = enable;
    }

    /** "1" or "true" turns the debug and verbose levels on even while the log is disabled. */
    public static void setOpenDebugLog(String open) {
        // Any other value, null included, turns the flag off; for example "TRUE" turns it on and
        // "yes" turns it off.
        sDebugLog = "1".equals(open) || "true".equalsIgnoreCase(open);
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        // In android.util.Log, VERBOSE ranks below DEBUG, so only these two levels pass this test.
        boolean verboseLevel = priority <= Log.DEBUG;
        // Example: with sEnabled false and sDebugLog true, d() still logs, while i() returns here.
        if (!sEnabled && !(verboseLevel && sDebugLog)) {
            return;
        }
        // A null message prints as "null", and a throwable's stack trace is added after a newline.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // A null tag falls back to DEFAULT_TAG.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void i(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void e(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * Verbose level, like v.
     */
    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * These log and logWithTag forms all write at debug level, so setOpenDebugLog can let them
     * through while logging is disabled.
     */
    public static void log(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logMessage(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    /**
     * Error level, so it is dropped whenever sEnabled is false, whatever the debug flag says.
     */
    public static void logError(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    /**
     * Verbose level under DEFAULT_TAG.
     */
    public static void trace(String msg) {
        write(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }
}
