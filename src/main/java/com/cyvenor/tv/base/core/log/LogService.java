/*
 * A started service with no binding that switches logging on when it is created and logs its own
 * creation and destruction; the switch stays on after the service stops.
 */
package com.cyvenor.tv.base.core.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import log.Logger;

/**
 * 日志服务：随启动流程开启，app 退出时停止；运行期间保持日志输出打开。
 */
public class LogService extends Service {
    private static final String TAG = "LogService";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setLogEnabled(true);
        Logger.i(TAG, "log service created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "log service destroyed");
        super.onDestroy();
    }
}
