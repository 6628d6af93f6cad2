/*
 * Decides how a message is displayed. When the server plan enables it and OverlayPermissionUtils
 * reports the channel as blocked, the message appears as a system overlay window; otherwise it
 * opens as a page through PageJumper. On Android 6.0 and later the overlay path checks the overlay
 * permission first, requests it through PermissionActivity when it is missing, and shows the
 * window once it is granted.
 */
package com.cyvenor.tv.message;

import android.content.Context;
import android.os.Build;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.message.floatwindow.PermissionActivity;
import com.cyvenor.tv.message.http.AppMessageInfo;

import floatview.FloatWindow;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;
import app.permission.OverlayPermissionUtils;
import app.util2.AppContextHolder;

import callback.PermissionCallback;

import log.Logger;

/**
 *
 * 展示工具
 *
 * 如果允许显示悬浮窗，则判断权限并申请权限；
 * 如果不允许显示窗口，则直接发出事件
 *
 */
public class AppMessageShowTools {

    private final String TAG = "AppMessageShowTools";
    /**
     * Created on the first overlay display and reused for later messages.
     */
    private FloatWindow floatWindow = null;

    /**
     * 请求权限，并执行展示悬浮窗的任务
     */
    private void requestPermissionThenShow(final AppMessageInfo info) {
        Context context = AppContextHolder.getAppContext();

        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onFail() {
                // A refusal is only logged, and the message is not shown.
                Logger.info(TAG, "reqPermission, onFail");
            }

            @Override
            public void onSuccess() {
                Logger.info(TAG, "reqPermission, onSuccess");
                showForSdkVersion(info);
            }
        };
        Logger.info(TAG, "reqPermission, start PermissionActivity");
        PermissionActivity.start(context, callback);
    }


    /**
     * 发出展示事件
     */
    private void postShowEvent(final AppMessageInfo data) {
        PageJumpParams params = new PageJumpParams();
        params.setObj(data);
        PageJumper.openAppMessage(params);
    }

    /**
     * Any exception from FloatWindow.show triggers a permission request; if that request succeeds,
     * display is retried through showForSdkVersion.
     */
    private void showWithType(AppMessageInfo data, int droidWindowType) {
        if (floatWindow == null) {
            floatWindow = new FloatWindow();
        }
        try {
            floatWindow.show(data, droidWindowType);
        } catch (Exception e) {
            e.printStackTrace();
            requestPermissionThenShow(data);
        }
    }


    /**
     * 显示悬浮窗（自动申请权限）
     */
    private void showForSdkVersion(AppMessageInfo data) {
        int windowType;

        if (Build.VERSION.SDK_INT >= 26) {
            windowType = 2038/*TYPE_APPLICATION_OVERLAY*/;
        } else {
            windowType = 2010/*TYPE_SYSTEM_ERROR*/;
        }
        showWithType(data, windowType);
    }

    /**
     * 消息展示。
     */
    public void showMessage(final AppMessageInfo data) {
        if (ServerSideConfigs.isAppMessagePlanWM() && OverlayPermissionUtils.isChannelBlocked()) {
            //继续悬浮窗的权限检查
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasPermission = OverlayPermissionUtils.canDrawOverlaysCompat(AppContextHolder.getAppContext());
                if (!hasPermission) {
                    requestPermissionThenShow(data);
                } else {
                    showForSdkVersion(data);
                }

            } else {
                //6.0以下系统，直接弹出悬浮窗
                showWithType(data, 2005/*TYPE_TOAST*/);
            }
        } else {
            //不使用悬浮窗时，直接发出展示事件
            postShowEvent(data);
        }

    }
}
