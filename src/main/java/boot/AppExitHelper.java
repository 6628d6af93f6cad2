package boot;

import android.app.Application;
import android.content.Context;

import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;

import app.util2.AppUtils;

/**
 * What the app does when the system starts it without a user: with autoStart 0 it may open the
 * launcher, otherwise it only leaves again; finishApp closes every screen and ends the process.
 */
public abstract class AppExitHelper {
    public static int autoStart = 0;

    public static void finishApp(Context context) {
        ActivityHelper.finishAllActivities();
        Context app = context == null ? null : context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).onTerminate();
        }
        AppUtils.killApp();
    }
}
