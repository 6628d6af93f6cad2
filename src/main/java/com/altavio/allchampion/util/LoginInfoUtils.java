/*
 * Keeps login state in static fields of MyApplication and a cached visitor account name in private
 * shared preferences. The bind methods copy uuid and ticket from a UserInfo and set the customer
 * type to "1", the only value isLoginForMGTv treats as logged in, while removeMGTvUserInfo resets
 * it to "0". Only bindMGuser also refreshes the user titles, and showLogin opens an external login
 * page through a custom-scheme deep link.
 */
package com.altavio.allchampion.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.altavio.allchampion.frame.MyApplication;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

public class LoginInfoUtils {

    /**
     * Name of the shared-preferences file that holds the visitor account; ACCOUNT below is the key
     * inside that file.
     */
    private static final String USERINFO = "Userinfo";
    private static final String ACCOUNT = "account";

    /**
     * 没有登陆的情况下，绑定用户信息并刷新用户标题
     *
     * @param userInfoBean
     */
    public static void bindMGuser(UserInfo userInfoBean) {
        // setVisitUserName also writes its argument into MyApplication.ACCOUNT, so the cache must
        // be cleared before ACCOUNT is set from the uuid, or the new account would be overwritten
        // with null.
        LoginInfoUtils.setVisitUserName(AppActivityStackManger.getInstance().getTopActivity(), null);
        MyApplication.ACCOUNT = userInfoBean.getUuid();
        MyApplication.TICKET = userInfoBean.getTicket();
        MyApplication.CUSTORMERTYPE = "1";
        Log.e("ttttt", "未登录状态 获取用户信息 account" + MyApplication.ACCOUNT + " CUSTORMERTYPE " + MyApplication.CUSTORMERTYPE);
        UserTitleRefresherManger.getInstance().refresh();

    }

    /**
     * 已经登陆的状态刷新用户状态
     *
     * @param userInfoBean
     */
    public static void bindMGuserNoRefresh(UserInfo userInfoBean) {
        LoginInfoUtils.setVisitUserName(AppActivityStackManger.getInstance().getTopActivity(), null);
        MyApplication.ACCOUNT = userInfoBean.getUuid();
        MyApplication.TICKET = userInfoBean.getTicket();
        MyApplication.CUSTORMERTYPE = "1";
        Log.e("ttttt", "已登录状态 获取用户信息 account" + MyApplication.ACCOUNT + " CUSTORMERTYPE " + MyApplication.CUSTORMERTYPE);

    }

    //游客账号缓存
    public static String getVisitUserName(Context context) {
        return context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE).getString(ACCOUNT, null);
    }

    public static void setVisitUserName(Context context, String userName) {
        // commit() writes synchronously, so the name is stored before the static field changes.
        context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE).edit().putString(ACCOUNT, userName).commit();
        MyApplication.ACCOUNT = userName;
    }

    //移除缓存的账号信息
    public static void removeMGTvUserInfo() {
        LoginInfoUtils.setVisitUserName(AppActivityStackManger.getInstance().getTopActivity(), null);
        MyApplication.ACCOUNT = null;
        MyApplication.TICKET = null;
        MyApplication.CUSTORMERTYPE = "0";
    }

    /**
     * 判断用户是否登陆
     *
     * @return true 为登陆 false未登陆
     */
    public static boolean isLoginForMGTv() {
        boolean isLogin = false;
        if ("1".equals(MyApplication.CUSTORMERTYPE)) {
            isLogin = true;
        }
        return isLogin;
    }

    public static void showLogin() {
        Activity activity = AppActivityStackManger.getInstance().getTopActivity();
        //唤起mgtv 登陆页面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mgtvapp://user/login?from=" + activity.getPackageName() + "&pageName=" + "qmdt"));
        activity.startActivity(intent);
    }
}
