/*
 * Application subclass that runs the app's one-time startup and its teardown. onCreate stores the
 * instance in the static context holders, runs initApp, then subscribes to the event bus and
 * applies the saved language. initApp sets a few process-wide flags in every process. Only the
 * main process, and only once per instance, goes on to set up the player, system utilities, app
 * config, user pay, the crash callback and the broadcast receivers. release undoes the
 * main-process parts and then kills the process. A crash reaches release through the crash
 * callback, and onTerminate calls it too.
 */
package com.cyvenor.tv.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

import app.ad.report.BannerAdTracker;
import appinit.AppConfigHolder;
import appinit.AppStateMonitor;
import appinit.FlavorConfig;
import app.billing.GooglePayManager;
import app.coreplayer.config.ConfigBroadcastController;
import app.report.CrashHandler;
import app.glide.ImageLoader;
import app.jump3.JumperConfig;
import app.p2p.P2pTools;
import app.lifecycle.AppExitHandler;
import app.playhistory.PlayHistoryManager;
import app.state.PlayerHolder;
import app.userauth.StarcoreUserSync;
import app.userauth.UserInfoUtil;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.EventBusHelper;
import app.util2.FeatureFlags;
import app.util2.HandlerUtils;
import app.util2.TaskExecutors;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.event.SettingChangeMessageEvent;
import com.cyvenor.tv.base.core.activity.manager.ActivityHelper;
import com.cyvenor.tv.base.core.log.LogService;
import com.cyvenor.tv.base.core.receiver.HomeWatcherReceiver;
import com.cyvenor.tv.launcher.ScreenStatusReceiver;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.coreplayer.util.CorePlayerHelper;
import com.cyvenor.tv.lib.coreplayer.util.PlayerInitTools;
import com.cyvenor.tv.lib.jumper.util.InstallUserPayUtil;
import com.cyvenor.tv.lib.network.HttpConstants;
import com.cyvenor.tv.lib.network.NetworkInitialTools;
import com.cyvenor.tv.lib.network.TimeHandler;
import com.cyvenor.tv.ott.feedback.activity.CrashFeedbackActivity;
import com.cyvenor.tv.proxy.libplayer.CorePlayerProxy;
import com.cyvenor.tv.sdk.reporter.coreplay.CorePlayReportTools;

import stub.StubPlayerManager;

import templateview.ViewHelper;
import com.cyvenor.tvos.middle.utils.BaseInit;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSettingConfigInfo;

import log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MgtvApp extends Application {

    private static final String TAG = "MgtvApp";

    /**
     * Config id handed to NetworkInitialTools before the app config object is built.
     */
    private static final String APP_CONFIG_ID = "45";

    private static final String APP_TYPE_TVAPP_OTT = "1";

    private static final String APP_NAME = "TVAPP";

    private static final String CDN_REPORT_VERNAME_PRE = "imgotv-ott-";

    /**
     * Platform code that initAppConfig writes into the app config.
     */
    private static final int PLATFORM_TVAPP = 3;

    private static final int BUILD_CONFIG_TRUE = 1;

    /**
     * Set only as the last step of initApp. An exception partway through leaves it false, and a
     * later initApp call then repeats every main-process step.
     */
    private boolean mIsInited;

    /**
     * Kept so unRegisterBroadCast can unregister the same receiver instance that was registered;
     * the screen receiver field below serves the same purpose.
     */
    private HomeWatcherReceiver mHomeWatcherReceiver;

    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * 初始化App配置
     */
    private void initAppConfig() {
        NetworkInitialTools.setAppConfigId(APP_CONFIG_ID);
        final AppConfigInfo appConfigInfo = new AppConfigInfo();
        appConfigInfo.setDeviceId(DeviceInfo.getDeviceId());
        appConfigInfo.setPlatform(PLATFORM_TVAPP);
        appConfigInfo.setAppVerName(AppUtils.getVersionNameCached(this, true));
        appConfigInfo.setAppType(APP_TYPE_TVAPP_OTT);
        appConfigInfo.setChannelName(FlavorConfig.channelName);
        // Version label for reporting: the prefix constant followed by the major version number.
        appConfigInfo.setSolveLorVerName(CDN_REPORT_VERNAME_PRE + AppUtils.getMajorVersion());
        appConfigInfo.setDefaultPlayerType(FlavorConfig.defaultPlayerType);
        appConfigInfo.setDefaultPlayerViewType(FlavorConfig.defaultPlayerViewType);
        appConfigInfo.setShowMessageSwitch(true);
        appConfigInfo.setAutoStartApp(0);
        // The same config object goes to both ConfigManager and AppConfigHolder, so a later change
        // made through either reference is seen by both.
        ConfigManager.getInstance().initAppConfig(appConfigInfo);
        AppConfigHolder.setAppConfig(appConfigInfo);

    }

    /**
     * 初始化AppUtils
     */
    private void initAppUtils() {
        AppUtils.setFlavorAndChannel(FlavorConfig.channelName, APP_NAME);
    }

    private void initMGLog() {
        Logger.setEnable(false);
    }

    /**
     * 处理页面返回动作接口初始化
     */
    private void initPageBackLogicManager() {
        // Registers AppExitHandler with PlayerHolder as the handler for page back actions.
        PlayerHolder.getInstance().setPlayer(new AppExitHandler());
    }

    //初始化缩放模型
    private void initScaleMode() {
        ScreenAdapter.setScaleMode(0);
    }

    /**
     * 系统基础功能初始化
     */
    private void initSystemUtils() {
        BaseInit.init(this);
        DeviceInfo.init(FlavorConfig.channelName, false);
    }

    /**
     * Hands the stored player settings to the player core, which otherwise hears only of changes.
     */
    private void initPlayerSettings() {
        // Runs in initApp before initSystemUtils and initAppConfig, so SettingConfigManager is
        // read before those steps have run.
        SettingConfigManager settings = SettingConfigManager.getInstance();
        PlayerSettingConfigInfo info = new PlayerSettingConfigInfo();
        info.setPlayType(settings.getPlayType());
        info.setDefinition(settings.getSettingDefinitionWithOutDef());
        info.setVideoRatio(settings.getVideoRatio());
        info.setSkipHeadAndTail(settings.getSettingSkipHeadAndTail());
        CorePlayerProxy.getProxy().initSettingInfo(info);
    }

    private void initTouchModelState() {
        FeatureFlags.setFlags(FlavorConfig.touchModeSupported, FlavorConfig.touchModeDefault, true);
    }

    /**
     * 用户相关的功能的初始化
     */
    private void initUserPay() {
        // The mode and feature flags are set before init(0), and paying is enabled after it.
        UserPayManager.getInstance().setGuestMode(false);
        UserPayManager.getInstance().setLoginPending(false);
        UserPayManager.getInstance().setRefreshEnabled(true);
        UserPayManager.getInstance().setVipEnabled(false);
        UserPayManager.getInstance().init(0);
        UserPayManager.getInstance().setPayEnabled(true);
        StarcoreUserSync.syncStarcoreUser();
        StubPlayerManager.getInstance().reset();
        // 设置用户状态
        InstallUserPayUtil.setValueInstallUserPay(FlavorConfig.installUserPay);
    }

    private void registSreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter filter = new IntentFilter();
        // Only screen on and screen off broadcasts reach this receiver.
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        try {
            ViewHelper.registerReceiverCompat(mScreenStatusReceiver, filter, this, false);
        } catch (SecurityException e) {
            // A refused registration is printed and startup continues. The field still holds the
            // receiver, and unRegisterBroadCast's catch later absorbs the failed unregister.
            e.printStackTrace();
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadCast() {
        CorePlayReportTools.register();
        ConfigBroadcastController.register();
        registerHomeWatcherReceiver();
        registSreenStatusReceiver();
    }

    private void registerHomeWatcherReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        mHomeWatcherReceiver.setExitOnHome(true);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
        // when the home key is pressed.
        IntentFilter intent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            ViewHelper.registerReceiverCompat(mHomeWatcherReceiver, intent, this, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void release() {
        Logger.info(TAG, "====release====");
        // Resource teardown runs only in the main process, where initApp set those resources up;
        // every process still reaches killProcess below.
        if (AppUtils.isMainProcess(this)) {
            GooglePayManager.getInstance().release();
            HandlerUtils.removeAllCallbacks();
            unRegisterBroadCast();
            TimeHandler.getInstance().destroy();
            SettingConfigManager.getInstance().clear();
            PlayHistoryManager.getInstance().closeStore();
            TaskExecutors.initExecutors();
            StubPlayerManager.getInstance().release();
            stopService(new Intent(this, LogService.class));
            ActivityHelper.finishAllActivities();
            PlayerInitTools.clear();
            BannerAdTracker.getInstance().reset();
            // The subscription is dropped before the bus itself is released.
            EventBusHelper.unregister(this);
            EventBusHelper.release();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Lighter teardown that keeps the process alive. It stops the stub player instead of releasing
     * it, schedules a P2P reset, clears image memory and sets auto-login pending. It leaves the
     * receivers registered and this object still subscribed to the bus.
     */
    private void releaseWithoutKillProcess() {
        Logger.info(TAG, "=====releaseWithoutKillProcess====");
        if (!AppUtils.isMainProcess(this)) {
            return;
        }
        GooglePayManager.getInstance().release();
        HandlerUtils.removeAllCallbacks();
        SettingConfigManager.getInstance().clear();
        StubPlayerManager.getInstance().stop();
        ActivityHelper.finishAllActivities();
        P2pTools.getInstance().scheduleReset();
        ImageLoader.getInstance().clearMemory2(this);
        UserInfoUtil.setAutoLoginPending(true);
        BannerAdTracker.getInstance().reset();
        EventBusHelper.release();

    }

    private void unRegisterBroadCast() {
        // One try covers all four calls. The first exception, such as one from a receiver that was
        // never registered, is printed and skips the calls after it.
        try {
            CorePlayReportTools.unregister();
            ConfigBroadcastController.unregister();
            unregisterReceiver(mHomeWatcherReceiver);
            unregisterReceiver(mScreenStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and callable again: the flags set before the main-process check are reapplied on
     * every call, while the rest is guarded by mIsInited.
     */
    public void initApp() {
         Log.e("ZRX-MgtvApp", "initApp: " );
        initMGLog();
        initScaleMode();
        initTouchModelState();
        HttpConstants.setIsNeedHttps(true);
        ApiTypeConstants.setIsNeedHttps(true);
        initAppUtils();
        UserPayManager.getInstance().setSdkType(0);
        // Other processes stop here with only the logging, scale, touch, https, utility and SDK
        // type settings applied.
        boolean mainProcess = AppUtils.isMainProcess(getApplicationContext());
        if (!mainProcess) {
            return;
        }
        // 防止重复初始化
        if (mIsInited) {
            return;
        }
        CorePlayReportTools.register();
        // the player core reads its helper (player type, default config) through this proxy
        CorePlayerProxy.inject(CorePlayerHelper.class);
        initPlayerSettings();
        initSystemUtils();
        PlayerInitTools.init();
        initAppConfig();
        JumperConfig.init(0, false);
        initUserPay();
        // On a crash, the feedback screen is started first, then release tears everything down and
        // kills the process.
        CrashHandler.getInstance().initWithCallback(getApplicationContext(), new CrashHandler.CrashCallback() {

            @Override
            public void onCrash() {
                try {
                    // 应用崩溃时打开反馈页面
                    Intent intent = new Intent(getApplicationContext(), CrashFeedbackActivity.class);
                    // Required because the activity is started from the application context, not
                    // from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                release();
            }
        });
        ImageLoader.setThumbnailEnabled(false);
        initPageBackLogicManager();
        registerBroadCast();
        mIsInited = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.debug(TAG, "onConfigurationChanged");
        // Reapplies the setting manager's language after the framework has applied the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        SettingConfigManager.getInstance().switchLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context holders are filled first, ahead of every init step.
        AppContextHolder.setAppContext(this);
        GlobalAppHolder.setApplicationIfAbsent(this);
        AppStateMonitor.init();
        initApp();
        // The subscription starts only after initApp, so setting events posted during startup are
        // not delivered here; that is why the language is applied directly on the next line.
        EventBusHelper.register(this);
        SettingConfigManager.getInstance().switchLanguage(getApplicationContext());

        Logger.info(TAG, "application is created");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChangeMessageEvent(SettingChangeMessageEvent event) {
        if (event == null) {
            return;
        }
        final String tag = event.getTag();
        // Only the language-change tag causes an action; every other setting tag falls to default
        // and is ignored here.
        switch (tag) {
            case "setting_config_language_type_changed":
                SettingConfigManager.getInstance().switchLanguage(this);
                break;

            default:
                break;
        }

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments and never on production
        // devices, so this release mainly covers those runs.
        Logger.info(TAG, "===onTerminate killProcess=true");
        release();
        super.onTerminate();
    }

}
