/*
 * Handles system broadcasts by either bringing up the launcher page or ending the process,
 * depending on AutoStartService.launchMode. Both paths do nothing while ActivityHelper reports a
 * current activity, so a visible app is never restarted or killed.
 */
package com.cyvenor.tv.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;

import log.Logger;
import com.cyvenor.tv.launcher.AutoStartService;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.NetworkUtils;

public class SystemBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("SystemBroadcastReceiver", "onReceive action = " + intent.getAction());
        // Mode 0 means open the launcher; any other value means shut the app down.
        if (AutoStartService.launchMode == 0) {
            if (ActivityHelper.getCurrentActivity() != null) {
                return;
            }
            Logger.i("SystemBroadcastReceiver", "AutoStartService gotoLauncherPage");
            try {
                // The launcher is only opened when a network is available; otherwise the broadcast
                // is just logged and dropped.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger.i("SystemBroadcastReceiver", "onReceive net is available,start AutoStartService");
                    AutoStartService.gotoLauncherPage(context);
                } else {
                    Logger.e("SystemBroadcastReceiver", "onReceive net is not available");
                }
            } catch (Error e) {
                e.printStackTrace();
            }
        } else {
            Logger.i("SystemBroadcastReceiver", "finishApp");
            exitApp();
        }
    }

    private void exitApp() {
        if (ActivityHelper.getCurrentActivity() != null) {
            return;
        }
        // onTerminate is invoked by hand on the Application before the process is killed.
        Context context = AppContextHolder.getAppContext();
        if (context instanceof Application) {
            Application app = (Application) context;
            app.onTerminate();
        }
        AppUtils.killApp();
    }
}
