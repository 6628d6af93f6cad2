/*
 * Runs as a service that, on creation, posts a foreground notification, marks itself started and
 * starts an AppStartup sequence with itself as the callback. Startup results come back through the
 * StartupCallback methods. Some of the error callbacks only log and the others do nothing, while
 * onNotReady sends an auto-start action report and, when a server-side switch allows it, an extra
 * event through the same AppStartup object. The static started flag lets other code ask through
 * isStarted whether the service has been created. gotoLauncherPage is a static helper that opens
 * LauncherActivity from any context.
 */
package com.cyvenor.tv.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.core.R$string;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModel;
import com.cyvenor.tv.sdk.reporter.data.ActionEventModelProvider;
import com.cyvenor.tv.sdk.reporter.http.parameter.ActionReportParams;

import log.Logger;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.startup.AppStartup;
import app.startup.StartupCallback;

/**
 * 自启动服务
 */
public class AutoStartService extends Service implements StartupCallback {

    private static final String LOG_TAG = "AutoStartService";

    /**
     * Assigned in onCreate before any callback can arrive, used again by onNotReady, and released
     * in onDestroy.
     */
    private AppStartup startAppPresenter;

    /**
     * Null until onCreate sets it to TRUE. Read it through isStarted, which treats null as not
     * started.
     */
    public static Boolean started;

    /**
     * What a system broadcast does while no page is in front: 0 opens the launcher page, any
     * other mode ends the app.
     */
    public static int launchMode;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the startup sequence is started, so the service is already in the foreground
        // when startup callbacks begin.
        startForegroundNotification();
        started = Boolean.TRUE;
        initAppStartPresenter();
    }

    private void startForegroundNotification() {
        // Notification channels exist only from Android 8.0 (API 26). On older versions no
        // notification is posted and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getResources().getString(R$string.channel_id);
            NotificationManager notificationManager = (NotificationManager) getSystemService
                    (NOTIFICATION_SERVICE);
            // The channel id is also used as the channel's visible name. Creating a channel whose
            // id already exists does not fail, so a repeated onCreate is harmless.
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(),
                    channelId).build();
            // Id 1 is used because startForeground rejects a notification id of 0.
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        startAppPresenter.release();
        super.onDestroy();
    }

    public static void gotoLauncherPage(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // NEW_TASK is needed because the context may be a non-activity, such as this service, and
        // starting an activity from one requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isStarted() {
        // Returns false both before the first onCreate, while the field is null, and if the flag
        // holds FALSE.
        return started != null && started.booleanValue();
    }

    private void initAppStartPresenter() {
        Logger.i(LOG_TAG, "AutoStartService initAppStartPresenter");
        startAppPresenter = new AppStartup();
        // The callback is attached before start so that no startup result arrives without a
        // receiver.
        startAppPresenter.setCallback(this);
        startAppPresenter.start();
    }

    @Override
    public void onStartupServerError(ServerErrorObject errorObject) {
        Logger.i(LOG_TAG, "AutoStartService showServerErrorDialog object=" + errorObject);
    }

    @Override
    public void onServerErrorReported(ServerErrorObject errorObject) {
    }

    @Override
    public void onRequestError(ErrorObject errorObject, String message) {
        Logger.i(
                LOG_TAG,
                "AutoStartService showNetWorkErrorDialog errorObject=" + errorObject + "，msg="
                        + message);
    }

    @Override
    public void onNetworkError(ErrorObject errorObject) {
    }

    @Override
    public void onTimeoutError(ErrorObject errorObject) {
        Logger.i(LOG_TAG, "AutoStartService onStartTaskTimeout errorObject=" + errorObject);
    }

    @Override
    public void onNotReady() {

        // This callback is treated as startup success. It reports the auto-start action, then,
        // only if reportPVOnServiceStart is on, sends one extra event through the presenter with
        // the fixed arguments shown.
        Logger.i(LOG_TAG, "AutoStartService onStartTaskSuccess");
        reportActionEvent(ActionEventModelProvider.ActionType.AUTO_START_APP);

        if (ServerSideConfigs.reportPVOnServiceStart()) {
            startAppPresenter.reportEventWithExtra("SP", 0L, true, "2009");
        }
    }

    /**
     * 上报行为
     */
    private void reportActionEvent(ActionEventModelProvider.ActionType type) {
        // The provider can return null for a type, and then nothing is sent. Otherwise the model's
        // action, pos and value are copied into the params and sent as a GET request to
        // ReportUrls.ottDispatcherUrl.
        ActionEventModel actionEventModel =
                ActionEventModelProvider.provideActionEventModel(type);
        if (actionEventModel == null) {
            return;
        }
        Logger.d(LOG_TAG, "reportActionEvent");
        ActionReportParams.ActionReportParamsBuilder actionReportParamsBuilder =
                new ActionReportParams.ActionReportParamsBuilder();
        actionReportParamsBuilder.setAction(actionEventModel.getAction())
                .setPos(actionEventModel.getPos()).setValue(actionEventModel.getValue());
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl,
                actionReportParamsBuilder.build());
    }
}
