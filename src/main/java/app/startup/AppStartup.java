/*
 * Runs application startup. start registers the reporter, clears server-side configs, arms a
 * 60-second timeout and launches the network start task. On success, loadUserInfo and
 * loadStartConfig are both launched, and each sets its own flag when it reports. The second one to
 * report passes through tryFinish to finishStartup, which cancels the timeout, calls onNotReady
 * and runs finishBoot to start background work. Failures go to the StartupCallback given to
 * setCallback; release drops that callback along with pending handler work, and resetState clears
 * the flags for another run.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import app.billing.GooglePayManager;
import app.jumper.PageJumper;
import app.playhistory.PlayHistoryManager;
import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.userauth.UserInfoUtil;
import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.FeatureFlags;
import netconfig.NetConfigInitialTools;
import netconfig.TerminalSettingsLoader;
import player.holder.PlayerHolder;
import screensaver.ScreenSaverController;
import screensaver.ScreenSaverImageProvider;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.app.GlobalAppHolder;
import com.cyvenor.tv.base.core.log.LogService;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.IStartTaskErrorReporter;
import com.cyvenor.tv.lib.network.NetworkInitialTools;
import com.cyvenor.tv.lib.network.OnAppInitListener;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.lib.network.StartTaskCallback;
import com.cyvenor.tv.message.AppMessageManager;
import com.cyvenor.tv.sdk.ad.api.BootAdManager;
import com.cyvenor.tv.sdk.burrow.tvapp.params.ErrorPageJumpParams;
import com.cyvenor.tv.sdk.reporter.coreplay.CorePlayReportTools;
import com.cyvenor.tv.sdk.reporter.http.parameter.DeviceInfoParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.DeviceOnReportParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

public class AppStartup {

    /**
     * Set by every outcome of the terminal-settings load, success or failure; together with
     * configLoaded it gates tryFinish.
     */
    private boolean startTaskDone;
    /**
     * Set only when the NetConfigInitialTools task succeeds; its failure callbacks leave this
     * false.
     */
    private boolean configLoaded;
    protected StartupCallback callback;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs AppStartup.
     */
    protected Handler handler;
    /**
     * Runs 60 s after start unless removed first, and reports an error of type 101 through
     * onNetworkError and then onTimeoutError.
     */
    protected Runnable timeoutRunnable;

    /**
     * Empty by default so that a subclass can override it.
     */
    public void onSubclassHook() {}

    public AppStartup() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
            }
        };
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The callback is checked when the timeout fires, so after release the timeout
                // does nothing.
                if (callback != null) {
                    ErrorObject error = new ErrorObject();
                    error.setErrorType(101);
                    callback.onNetworkError(error);
                    callback.onTimeoutError(error);
                }
            }
        };
    }

    /**
     * Passing null removes every pending runnable and message, the timeout included; with the
     * callback cleared, later network callbacks report nothing.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    public void start() {
        registerReporter();
        // Cleared before the start task runs, so the task begins with no server-side config left
        // from a previous run.
        ServerSideConfigs.clearData();
        // Armed before the network task starts, so a task that never answers still ends in
        // onTimeoutError; only the two failure callbacks and finishStartup remove it.
        handler.postDelayed(timeoutRunnable, 60000); // timeout: 60 s
        NetworkInitialTools.init(new StartTaskCallback() {
            @Override
            public void onStartTaskFailure(ServerErrorObject serverError) {
                // A start-task failure ends startup: the timeout is cancelled so that no later
                // timeout report follows the server error.
                handler.removeCallbacks(timeoutRunnable);
                if (callback != null) {
                    callback.onStartupServerError(serverError);
                }
            }

            @Override
            public void onRequestFailure(ErrorObject error, String tag) {
                handler.removeCallbacks(timeoutRunnable);
                if (callback != null) {
                    callback.onRequestError(error, tag);
                }
            }

            @Override
            public void onSuccess(NetworkResult result) {
                // Success leaves the timeout armed; it is cancelled only in finishStartup, after
                // both follow-up loads have reported.
                loadUserInfo();
                loadStartConfig();
            }
        }, /* task report errors */ new IStartTaskErrorReporter() {
            // These reporter callbacks only forward errors; unlike the failure callbacks they
            // leave the timeout armed and startup continuing.
            @Override
            public void onReportServerError(ServerErrorObject serverError) {
                if (callback != null) { // task => StartupCallback
                    callback.onServerErrorReported(serverError);
                }
            }

            @Override
            public void onReportError(ErrorObject error) {
                if (callback != null) { // task => StartupCallback
                    callback.onNetworkError(error);
                }
            }
        }, /* application init callback */ new OnAppInitListener() {
            @Override
            public void initAppIfNotInitialized() {
                // Asks the held application to initialize, and only when one is present.
                if (GlobalAppHolder.getApplication() != null) {
                    GlobalAppHolder.getApplication().initApp();
                }
            }
        });
        // Called once init returns, whatever the outcome of the start task.
        ErrorReporter.getInstance().reportCachedFiles();
    }

    /**
     * A subclass may override this to register a different reporter.
     */
    protected void registerReporter() {
        CorePlayReportTools.register("4");
    }

    public void onPreStart() {}

    public void onPostStart() {}

    /**
     * Runs from finishStartup even when shouldDeferFinish suppresses onNotReady. Payments and the
     * log service start first, then onPreStart and onPostStart, then background services, the boot
     * ad, messages and auto-login. The screensaver is wired only outside touch mode.
     */
    protected void finishBoot() {
        GooglePayManager.getInstance().init();
        startLogService();
        onPreStart();
        onPostStart();
        initBackgroundServices();
        BootAdManager.getInstance().requestAd();
        AppMessageManager.getInstance().loadMessages();
        UserInfoUtil.checkAutoLogin();
        if (!FeatureFlags.isTouchMode()) {
            PlayerHolder.INSTANCE.setPlayerModel(ScreenSaverController.INSTANCE);
            ScreenSaverImageProvider.INSTANCE.init();
        }
    }

    public void initBackgroundServices() {
        PlayHistoryManager.getInstance().refreshHistory();
    }

    /**
     * Sends the elapsed time as a decimal string: with startTime 1000 and systemTime 3500 it sends
     * "2500", in whatever unit DateUtils.systemTime uses.
     */
    public void reportBootDuration(long startTime) {
        ReportSender.getInstance().sendPost(
                ReportUrls.ottDispatcherUrl,
                new DeviceInfoParams(String.valueOf(DateUtils.systemTime() - startTime)),
                true);
    }

    public void reportLaunchEvent() {
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, new DeviceOnReportParams(), true);
    }

    public void reportServerError(String url, ErrorObject error, ServerErrorObject serverError) {
        ErrorReporter.getInstance().reportError(url, error, serverError);
    }

    public void onAdReady() {}

    public void reportEvent(String event, long value, boolean explicitTime) {
        // Passes null as the extra, so no asid is set.
        reportEventWithExtra(event, value, explicitTime, null);
    }

    public void reportEventWithExtra(String event, long value, boolean explicitTime, String extra) {
        // The event goes in as cpn and extra as asid; value is sent as staytime, so 42 becomes
        // "42".
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(event);
        builder.setAsid(extra);
        builder.setStaytime(String.valueOf(value));
        // lot is "1" when explicitTime is true and "2" otherwise.
        builder.setLot(explicitTime ? "1" : "2");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public void loadUserInfo() {
        // Both failure callbacks are empty, so a failed config load leaves configLoaded false;
        // tryFinish then never completes, and only the timeout ends startup.
        new NetConfigInitialTools().start(new StartTaskCallback() {
            @Override
            public void onStartTaskFailure(ServerErrorObject serverError) {}

            @Override
            public void onRequestFailure(ErrorObject error, String tag) {}

            @Override
            public void onSuccess(NetworkResult result) {
                configLoaded = true;
                tryFinish();
            }
        });
    }

    /**
     * Any exception, a null context included, is printed and swallowed so that the rest of
     * finishBoot still runs.
     */
    private void startLogService() {
        try {
            Context context = AppContextHolder.getAppContext();
            context.startService(new Intent(context, LogService.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears both completion flags and the loaders' own state so that start can run again; the
     * timeout and the callback are left as they are.
     */
    public void resetState() {
        startTaskDone = false;
        configLoaded = false;
        NetworkInitialTools.resetStartTaskState();
        NetConfigInitialTools.reset();
        TerminalSettingsLoader.resetSettingsLoaded();
    }

    public void setCallback(StartupCallback callback) {
        this.callback = callback;
    }

    public void jumpErrorPage(Context context, boolean burrowValid, Uri uri,
                              ErrorObject error, ServerErrorObject serverError) {
        // Error objects are sent to the error page as fastjson strings, and each is set only when
        // it is non-null.
        ErrorPageJumpParams params = new ErrorPageJumpParams();
        if (error != null) {
            params.setErrorObject(JSON.toJSONString(error));
        }
        if (serverError != null) {
            params.setServerErrorObject(JSON.toJSONString(serverError));
        }
        // The uri is passed only for a burrow error, but the burrow flag itself is always set.
        if (burrowValid && uri != null) {
            params.setUri(uri.toString());
        }
        params.setIsBurrowError(burrowValid);
        PageJumper.openAppPage(params);
    }

    /**
     * A subclass returns true to skip cancelling the timeout and calling onNotReady; finishBoot
     * runs either way.
     */
    protected boolean shouldDeferFinish() {
        return false;
    }

    /**
     * Called from both loaders' callbacks. It acts only once both flags are set, so it does not
     * matter which loader reports first.
     */
    private void tryFinish() {
        if (configLoaded && startTaskDone) {
            finishStartup();
        }
    }

    private void finishStartup() {
        // When finishing is deferred, the timeout stays armed and can still fire onTimeoutError
        // later.
        if (!shouldDeferFinish()) {
            handler.removeCallbacks(timeoutRunnable);
            if (callback != null) {
                callback.onNotReady();
            }
        }
        finishBoot();
    }

    private void loadStartConfig() {
        new TerminalSettingsLoader().load(new StartTaskCallback() {
            @Override
            public void onStartTaskFailure(ServerErrorObject serverError) {
                // A terminal-settings failure still counts as done: the error is reported, and
                // startup goes on once configLoaded is also true.
                startTaskDone = true;
                if (callback != null) {
                    callback.onServerErrorReported(serverError);
                }
                tryFinish();
            }

            @Override
            public void onRequestFailure(ErrorObject error, String tag) {
                startTaskDone = true;
                if (callback != null) {
                    callback.onNetworkError(error);
                }
                tryFinish();
            }

            @Override
            public void onSuccess(NetworkResult result) {
                startTaskDone = true;
                tryFinish();
            }
        });
    }
}
