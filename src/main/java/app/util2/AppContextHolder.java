package app.util2;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppContextHolder {
    private static volatile Context sAppContext;

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : appContextOf(context);
    }

    /** Sets the context only while none is held yet. */
    public static void initAppContext(Context context) {
        if (sAppContext == null && context != null) {
            sAppContext = appContextOf(context);
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static Context getContext() {
        return sAppContext;
    }

    private static Context appContextOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
