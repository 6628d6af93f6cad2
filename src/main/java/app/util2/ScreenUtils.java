package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size of the screen the app draws on, in pixels.
 */
public abstract class ScreenUtils {

    private static DisplayMetrics metrics() {
        Context context = AppContextHolder.getAppContext();
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
