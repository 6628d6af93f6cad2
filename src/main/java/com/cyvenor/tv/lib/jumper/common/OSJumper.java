/*
 * Static helpers that open OS pages (desktop home, feedback, network settings, play settings) by
 * building explicit component intents or route URIs and handing them to ActivityStarter. Both
 * settings methods first try a URI route through ActivityStarter.startByUri and fall back to an
 * explicit component only when that returns false. Feedback first asks DeviceInfoManager to
 * perform the jump. Network settings choose between the settings-app route and the platform
 * wireless settings action. In the two settings methods a null context is replaced by the
 * application context from AppContextHolder.
 */
package com.cyvenor.tv.lib.jumper.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cyvenor.tvos.middle.api.IDeviceInfoManager;
import com.cyvenor.tvos.middle.databiz.DeviceInfoManager;

import app.util2.ActivityStarter;
import app.util2.AppUtils;
import app.util2.AppContextHolder;

/**
 * 跳转业务类<br>
 */
public class OSJumper {
    /** 日志TAG */
    private static final String TAG = "OSJumper";

    /** OS包名 */
    private static final String OS_PACKAGE_NAME = "com.cyvenor.mgui";
    /** OS入口Activity */
    private static final String OS_HOME_ACTIVITY_NAME = "com.cyvenor.mui.home.HomeActivity";
    /** 反馈包名 */
    private static final String FEEDBACK_PACKAGE_NAME = "com.cyvenor.mgui";
    // 系统设置包名
    private static final String COMMON_SETTING_PACKAGE = "com.android.settings";
    // 设置包名
    private static final String SETTING_PACKAGE_NAME = "com.cyvenor.setting";
    private static final String COMMON_NETWORK_SETTING_CLASS = "com.android.settings.WirelessSettings";
    // 网络设置页面
    private static final String NETWORK_SETTING_ACTIVITY_NAME = SETTING_PACKAGE_NAME
            + ".SystemSettingActivity";
    // 播放设置页面
    private static final String PLAY_ACTIVITY_NAME = SETTING_PACKAGE_NAME + ".MainActivity";
    // 反馈页面
    private static final String FEEDBACK_ACTIVITY_NAME = "com.cyvenor.mui.feedbackui.activity.FeedbackActivity";
    // 新的网络设置页面地址
    private static final String NEW_NETWORK_SETTING_URI = "mgtv://setting/main?tag=NETWORK&title=\u7f51\u7edc\u8bbe\u7f6e";
    // 新的播放设置页面地址
    private static final String NEW_PLAY_SETTING_URI = "mgtv://setting/main?tag=PLAY&title=\u64ad\u653e\u8bbe\u7f6e";

    // 额外参数
    private static final String KEY_EXTRA_TYPE = "type";
    // 播放页面
    private static final int FRAGMENT_PREFERENCE = 6;


    /**
     * 跳转到桌面<br>
     * <p>方法名：gotoDeskHomePage </p>
     * <p>功能说明：gotoDeskHomePage</p>
     *
     */
    public static void gotoDeskHomePage() {
        // FLAG_ACTIVITY_NEW_TASK is set because the start goes through the application context,
        // which is not an Activity.
        Intent mIntent=new Intent();
        ComponentName mCmponentName=new ComponentName(OS_PACKAGE_NAME,OS_HOME_ACTIVITY_NAME);
        mIntent.setComponent(mCmponentName);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(mIntent,AppContextHolder.getAppContext());
    }


    /**
     * 跳转至反馈页面<br>
     * <p>方法名：gotoFeedBackPage </p>
     * <p>功能说明：跳转至反馈页面</p>
     */
    public static void gotoFeedBackPage(Context context) {
        // A true result means the device layer already handled the feedback jump, so the built-in
        // feedback activity is not opened.
        boolean doJump = DeviceInfoManager.getInstance(context)
            .jumptoTargetApp(IDeviceInfoManager.DeviceJumpEnum.FEEDBACK);
        
        if (doJump) {
            return;
        }
        
        Intent mIntent=new Intent();
        ComponentName mCmponentName=new ComponentName(FEEDBACK_PACKAGE_NAME,FEEDBACK_ACTIVITY_NAME);
        mIntent.setComponent(mCmponentName);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(mIntent,context);
    }


    /**
     * 跳转至网络设置页面<br>
     * <p>方法名：gotoNetworkSettingPage </p>
     * <p>功能说明：跳转至网络设置页面</p>
     */
    public static void gotoNetworkSettingPage(Context context) {
        // AppUtils.useSettingAppForNetwork picks the settings-app route (URI first, then explicit
        // activity); otherwise the platform Settings.ACTION_WIRELESS_SETTINGS intent is started
        // with the context as given.
        if (AppUtils.useSettingAppForNetwork()) {
            OSJumper.gotoSystemNetworkSettingPage(context);
        } else {
            ActivityStarter.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS), context);
        }
    }


    /**
     * 跳转至播放器设置页面<br>
     * <p>方法名：gotoPlaySettingPage </p>
     * <p>功能说明：跳转至播放器设置页面</p>
     */
    public static void gotoPlaySettingPage(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        // startByUri returning true means the URI route took the jump; on false the explicit
        // component below is used instead.
        if (ActivityStarter.startByUri(Uri.parse(NEW_PLAY_SETTING_URI))) {
            return;
        }
        
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(SETTING_PACKAGE_NAME, PLAY_ACTIVITY_NAME);
        intent.setComponent(componentName);
        // The fallback passes extra "type" set to FRAGMENT_PREFERENCE (6), the value this class
        // labels as the play page of the settings main activity.
        intent.putExtra(KEY_EXTRA_TYPE, FRAGMENT_PREFERENCE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(intent,context);
    }


    /**
     * 跳转至系统网络设置页面<br>
     * <p>方法名：gotoSystemNetworkSettingPage </p>
     * <p>功能说明：跳转至系统网络设置页面</p>
     */
    public static void gotoSystemNetworkSettingPage(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        // The route URI carries a network tag and a title parameter; when it cannot be started,
        // the system setting activity of the setting package is opened with no extras.
        if (ActivityStarter.startByUri(Uri.parse(NEW_NETWORK_SETTING_URI))) {
            return;
        }
        
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(SETTING_PACKAGE_NAME, NETWORK_SETTING_ACTIVITY_NAME);
        intent.setComponent(componentName);
        ActivityStarter.startActivity(intent,context);
    }

}
