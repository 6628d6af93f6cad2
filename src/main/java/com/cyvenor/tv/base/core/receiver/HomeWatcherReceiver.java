/*
 * Broadcast receiver that ends the app when the system closes its dialogs because Home was
 * pressed. onReceive checks for the close-system-dialogs action and reads its reason extra. While
 * exitOnHome is true it calls exitApp, which sends an exit broadcast and then calls onTerminate on
 * the Application.
 */
package com.cyvenor.tv.base.core.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import log.Logger;

/**
 * 作用：监听home事件
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeWatcherReceiver";
    private boolean exitOnHome = true; // 是否退出home

    private void exitApp(Context context) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent("com.cyvenor.tv.web.AppExit")); // 发送广播
        Application app = null;
        // The receiver's own context is tried first for the Application, with AppContextHolder's
        // stored context as the fallback; when neither is an Application, only the broadcast goes
        // out.
        if (context.getApplicationContext() instanceof Application) {
            app = (Application) context.getApplicationContext();
        } else if (AppContextHolder.getAppContext() instanceof Application) {
            app = (Application) AppContextHolder.getAppContext();
        }
        if (app != null) {
            app.onTerminate(); // 结束应用
        }
    }

    public void setExitOnHome(boolean exitOnHome) {
        this.exitOnHome = exitOnHome;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(TAG, "intentAction =" + action);
        if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // 关闭系统对话框
            String reason = intent.getStringExtra("reason");
            boolean isDangzhi = "DANGZHI".equalsIgnoreCase(DeviceInfo.getDeviceBrand());
            Logger.log(TAG, "reason =" + reason);
            // Exits when the reason is homekey, or when the reason is empty on the one brand
            // matched above, and in either case only while exitOnHome is set.
            if((TextUtils.equals("homekey", reason) ||
                    StringUtils.isEmpty(reason) && isDangzhi) && exitOnHome ) {
                exitApp(context);
            }
        }
    }
}
