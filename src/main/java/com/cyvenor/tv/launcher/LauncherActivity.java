/*
 * Serves as the entry page: it starts an AppStartup sequence and, at the same time, asks
 * BootAdManager whether a cached boot ad exists. Two flags, startTaskDone and cacheCallbackDone,
 * make whichever of the two results arrives second call gotoNextPage. gotoNextPage opens the boot
 * ad page when there is an ad, or the channel home otherwise, and then finishes. Server errors,
 * request errors and timeouts skip that step: they report the boot duration measured from
 * startTime, open the error page and finish.
 */
package com.cyvenor.tv.launcher;

import android.os.Bundle;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.ad.api.BootAdManager;
import com.cyvenor.tv.sdk.ad.api.OnGetBootAdCacheCallBack;

import app.glide.ImageLoader;
import app.jumper.PageJumper;
import log.Logger;
import app.state.PlayerHolder;
import app.startup.AppStartup;
import app.startup.StartupCallback;
import app.util2.DateUtils;
import app.util2.InfoManager;

public class LauncherActivity extends TVBaseActivity implements StartupCallback {
    private final static String LOG_TAG = LauncherActivity.class.getSimpleName();

    /**
     * Set by the ad cache callback. Together with startTaskDone, it decides which arrival triggers
     * navigation.
     */
    private boolean cacheCallbackDone;

    private boolean startTaskDone;

    /**
     * Only meaningful once cacheCallbackDone is true.
     */
    private boolean hasBootAd;

    /**
     * Taken in onCreate; every boot-duration report measures from this value.
     */
    private long startTime;

    private AppStartup startupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.mgtv_app_startup_bg);
        InfoManager.getInstance().setPageInfo(null);
        startTime = DateUtils.systemTime();
        // The presenter is created before the ad cache request because both the startup callbacks
        // and the ad callback, through gotoNextPage, call into it.
        initStartupPresenter();
        BootAdManager.getInstance().getCacheInfo(bootAdCacheCallback);
        startupPresenter.reportLaunchEvent();
        startupPresenter.onAdReady();
        ConfigManager.getInstance().initActionSourceId("");
        PlayerHolder.getInstance().setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        startupPresenter.release();
        super.onDestroy();
        ImageLoader.getInstance().clearMemory2(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 自动提交上报
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        builder.setDeviceModel("SP");
        sendEvent(builder.build());
    }

    /**
     * 初始化启动类中间类
     */
    private void initStartupPresenter() {
        startupPresenter = new AppStartup();
        startupPresenter.setCallback(this);
        startupPresenter.resetState();
        startupPresenter.start();
    }

    /**
     * 启动数据请求调动完成后
     */
    @Override
    public void onNotReady() {
        // Startup has completed, but navigation still waits for the ad cache answer.
        onDataFinished();
    }

    @Override
    public void onNetworkError(ErrorObject error) {
        // A network error is only reported here; no page is opened and the launch continues.
        startupPresenter.reportServerError("SP", error, null);
    }

    /**
     * 应用启动耗时统计
     *
     */
    @Override
    protected void recordPageDuration(long requestCostTime, boolean success) {
        startupPresenter.reportEvent("SP", requestCostTime, success);
    }

    @Override
    protected void clearPageState() {
    }


    @Override
    public void onServerErrorReported(ServerErrorObject error) {
        startupPresenter.reportServerError("SP", null, error);
    }

    @Override
    public void onStartupServerError(ServerErrorObject error) {
        Logger.i(LOG_TAG, "showServerErrorDialog object=" + error);
        // Reports the boot time, opens the error page with the server error and finishes without
        // setting startTaskDone, so the ad cache callback alone will not navigate.
        startupPresenter.reportBootDuration(startTime);
        startupPresenter.jumpErrorPage(this, false, null, null, error);
        finish();
    }

    @Override
    public void onRequestError(ErrorObject error, String errorTip) {
        Logger.i(LOG_TAG, "showNetWorkErrorDialog errorObject=" + error + ",msg=" + errorTip);
        startupPresenter.reportBootDuration(startTime);
        // Same as the server error path, but the ErrorObject goes in the slot that path leaves
        // null.
        startupPresenter.jumpErrorPage(this, false, null, error, null);
        finish();
    }

    @Override
    public void onTimeoutError(ErrorObject errorObject) {
        Logger.i(LOG_TAG, "onStartTaskTimeout errorObject=" + errorObject);
        startupPresenter.reportBootDuration(startTime);
        startupPresenter.jumpErrorPage(this, false, null, errorObject, null);
        finish();
    }

    /**
     * 数据流程都完事儿后
     */
    private void onDataFinished() {
        // The flag is set before the other flag is checked. If the ad cache callback has already
        // run, for example having set cacheCallbackDone and hasBootAd to true, this call opens the
        // boot ad page now; otherwise the ad callback does it later.
        startupPresenter.reportBootDuration(startTime);
        startTaskDone = true;
        if (cacheCallbackDone) {
            gotoNextPage();
        }
    }

    private void gotoNextPage() {
        if (hasBootAd) {
            Logger.i(LOG_TAG, "onStartTaskSuccess go to BootAdPage");
            PageJumper.openBootAd(null);
        } else {
            Logger.i(LOG_TAG, "onStartTaskSuccess go to HomePage");
            // Without a boot ad, the ad manager is released here because BootAdActivity, whose
            // onDestroy would release it, is never opened.
            BootAdManager.getInstance().release();
            PageJumper.openOverseasChannelHome(null);
            startupPresenter.onSubclassHook();
        }
        finish();
    }

    OnGetBootAdCacheCallBack bootAdCacheCallback = new OnGetBootAdCacheCallBack() {

        @Override
        public void onCallback(boolean hasBootad) {
            // Mirrors onDataFinished: record the answer first, then navigate only if startup has
            // already finished.
            cacheCallbackDone = true;
            hasBootAd = hasBootad;
            if (startTaskDone) {
                gotoNextPage();
            }
        }
    };
}
