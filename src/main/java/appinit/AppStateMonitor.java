/*
 * Counts started activities through lifecycle callbacks registered once on the Application. It
 * logs the move to the foreground when the count goes from 0 to 1, and to the background when it
 * falls back to 0. init does nothing while the app context is not an Application, so a call made
 * too early can be repeated later.
 */
package appinit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.util2.AppContextHolder;
import log.Logger;

/**
 * Watches the activities of the app and logs when it goes to the foreground or the background.
 */
public class AppStateMonitor {

    private static final String TAG = "AppStateMonitor";

    private static boolean sInited;

    private static int sStartedCount;

    public static void init() {
        // Registering twice would move the shared count by two per event and skip the logs at 1
        // and 0.
        if (sInited) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        if (!(context instanceof Application)) {
            return;
        }
        sInited = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Starts and stops pair up per activity; when one activity replaces another, the
                // new one starts before the old one stops, so the count stays above 0 and nothing
                // is logged.
                sStartedCount++;
                if (sStartedCount == 1) {
                    Logger.info(TAG, "app in foreground");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedCount--;
                if (sStartedCount == 0) {
                    Logger.info(TAG, "app in background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
