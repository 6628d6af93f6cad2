/*
 * Reacts to a received broadcast by either opening the launcher or ending the app, but only while
 * none of the app's activities is current. When AppExitHelper.autoStart is 0,
 * startLauncherOrFinish decides what to do. It runs at once, or after a 60-second delay on the
 * main handler when StartupFlags.delayedStart is set. Any other autoStart value goes to
 * exitAppIfNoActivity, which terminates the process.
 */
package com.cyvenor.tv.launcher;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;

import boot.AppExitHelper;
import boot.StartupFlags;
import app.jumper.PageJumper;
import log.Logger;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.HandlerUtils;

public class SystemStartReceiver extends BroadcastReceiver {

    private void startLauncherOrFinish(Context context) {
        Logger.i("SystemStartReceiver",
                "AutoStartService isSettingSelfStart = " + SettingConfigManager.getInstance().isSettingSelfStart() + "，isAppAutoStart = " + ServerSideConfigs
                        .isAppAutoStart());
        // Checked when the method runs, so on the delayed path an activity that opens during the
        // minute cancels both the launch and the exit.
        if (ActivityHelper.getCurrentActivity() != null) {
            // app has activity started
            return;
        }
        // Opening the launcher needs the server switch on plus either the local self-start setting
        // or the server's auto-start flag. For example, switch on, setting off and flag on opens
        // the launcher, while switch off always ends the app.
        if (ServerSideConfigs.autoStartEnabled() && (SettingConfigManager.getInstance()
                .isSettingSelfStart() || ServerSideConfigs.isAppAutoStart())) {
            Logger.i("SystemStartReceiver", "AutoStartService gotoLauncherPage");
            PageJumper.openLauncher(null);
        } else {
            Logger.i("SystemStartReceiver", "finishApp");
            AppExitHelper.finishApp(context);
        }
    }

    private void exitAppIfNoActivity() {
        if (ActivityHelper.getCurrentActivity() != null) {
            // app has activity started
            return;
        }
        // onTerminate is called by hand, and only when the held context is an Application, just
        // before the process is killed.
        if (AppContextHolder.getAppContext() instanceof Application) {
            ((Application)AppContextHolder.getAppContext()).onTerminate();
        }
        AppUtils.killApp();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger.i("SystemStartReceiver", "receive system start broadcast,autoStart = 0");
        if (AppExitHelper.autoStart == 0) {
            if (StartupFlags.delayedStart) {
                // 60 * 1000 milliseconds is one minute.
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLauncherOrFinish(context);
                    }
                }, 60 * 1000);
            } else {
                startLauncherOrFinish(context);
            }
        } else {
            exitAppIfNoActivity();
        }
    }
}
