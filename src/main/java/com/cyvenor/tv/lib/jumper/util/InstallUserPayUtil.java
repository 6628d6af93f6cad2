/*
 * Decides whether to ask for the pay center package to be installed. When the flag set through
 * setValueInstallUserPay equals VALUE_INSTALL_USERPAY and the package is missing, it sends an
 * install broadcast through the application context and reports true.
 */
package com.cyvenor.tv.lib.jumper.util;

import android.content.Intent;

import app.util2.AppUtils;
import app.util2.AppContextHolder;

/**
 * 安装支付中心工具类
 *
 */
public class InstallUserPayUtil {
    //安装广播的action：com.cyvenor.mgui.receiver.operate_app
    private static final String ACTION_INSTALL_USERPAY_APK = "com.cyvenor.mgui.receiver.operate_app";
    //支付中心包名
    public static final String APK_USERPAY_PACKAGENAME = "com.cyvenor.tv.userpaycenter";
    //包管理员需要接收的KEY，存放操作指令，安装还是卸载，存放包名
    private static final String KEY_OPERATE_APP = "KEY_OPERATE_APP";
    private static final String KEY_PACKAGE_NAME = "KEY_PACKAGE_NAME";
    //安装
    private static final int VALUE_INSTALL_APP = 1;
    //用来做中间判断
    public static final int VALUE_INSTALL_USERPAY = 1;
    /**
     * A static int that defaults to 0, so no install is requested until setValueInstallUserPay(1)
     * is called.
     */
    private static int valueInstallUserPay; //是否需要安装支付中心

    //安装支付中心
    private static void broadcastToInstallUserPay(){
        Intent intent = new Intent(ACTION_INSTALL_USERPAY_APK);
        intent.putExtra(KEY_PACKAGE_NAME, APK_USERPAY_PACKAGENAME);
        intent.putExtra(KEY_OPERATE_APP, VALUE_INSTALL_APP);
        AppContextHolder.getAppContext().sendBroadcast(intent);
    }

    /***
     * 根据情况，安装支付中心
     */
    public static boolean installUserPayIfNotExits(){
        // Returns false both when the flag is not 1 and when the package is already present. True
        // only means the broadcast was sent, not that installation finished.
        if (valueInstallUserPay==VALUE_INSTALL_USERPAY){
            if(!AppUtils.isPackageInstalled(APK_USERPAY_PACKAGENAME)) {
                broadcastToInstallUserPay();
                return true;
            }
        }
        return false;
    }

    /***
     * 是否安装支付中心
     */
    public static void setValueInstallUserPay(int value1){
        valueInstallUserPay = value1;
    }
}
