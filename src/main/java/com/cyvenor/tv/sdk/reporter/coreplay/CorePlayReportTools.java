/*
 * Registers one local broadcast receiver for the core-player and self-player report actions,
 * guarded by a static flag so that repeated calls add no duplicates. The overload with a source
 * value first stores it for DRM reports. unregister clears the flag so that a later register
 * builds a new receiver.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util2.AppContextHolder;

/**
 * 日志上报入口
 */
public class CorePlayReportTools {

    /**
     * 是否已经注册了广播
     */
    private static boolean sHasRegister;

    /**
     * 设置DRM上报来源并注册广播
     */
    public static void register(String canl) {
        DrmReportEvent.setDrmData(canl);
        register();
    }

    public static void unregister() {
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).unregisterReceiver(sBroadcastReceiver);
        sHasRegister = false;
    }

    private static CorePlayerReportBroadcastReceiver sBroadcastReceiver;

    public static void register() {
        // A second call is a no-op until unregister runs.
        if (sHasRegister) {
            return;
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(
                AppContextHolder.getAppContext());
        sBroadcastReceiver = new CorePlayerReportBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CorePlayerReportBroadcastReceiver.ACTION_CORE_PLAYER_REPORT_EVENT);
        intentFilter.addAction(CorePlayerReportBroadcastReceiver.ACTION_SELF_PLAYER_REPORT_EVENT);

        try {
            localBroadcastManager.registerReceiver(sBroadcastReceiver, intentFilter);
            // The flag is set only after registration succeeds, so a failed attempt can be retried
            // by calling again.
            sHasRegister = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
