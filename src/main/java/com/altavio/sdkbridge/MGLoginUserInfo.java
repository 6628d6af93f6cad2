/*
 * Builds UserInfo values (uuid plus ticket) from the shared UserInfoManager's login state, either
 * at once or after the manager sends an update. The callback form of getUserInfo hands the data to
 * the OnLoginListener straight away when the user is already logged in. Otherwise it registers a
 * one-shot observer that removes itself on its first update and delivers the data then. The static
 * MyApplication.isBind flag gates that registration, so while it is true a not-logged-in call
 * neither registers an observer nor calls back. One shared instance is kept in a static volatile
 * field.
 */
package com.altavio.sdkbridge;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.altavio.allchampion.frame.MyApplication;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoEvent;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoManager;
import com.cyvenor.tv.adapter.userpay.userinfo.UserInfoObserver;

import java.util.Observable;

/**
 * Adapts UserInfoManager login state into UserInfo objects.
 */
public class MGLoginUserInfo implements LoginUserinfo {
    Context mContext;
    private final UserInfoManager mMgTvUserInfoManager;
    /**
     * Shared instance returned by getinstace; it is volatile so that a write made under the lock
     * is visible to other threads.
     */
    private static volatile MGLoginUserInfo sMGLoginUserInfo;

    /**
     * Creates the instance on the first call; once it is set, later calls return it and ignore
     * their context argument.
     */
    public static MGLoginUserInfo getinstace(Context context){
        if (sMGLoginUserInfo == null) {
            synchronized (MGLoginUserInfo.class){
                sMGLoginUserInfo = new MGLoginUserInfo(context);
            }

        }
        return  sMGLoginUserInfo;
    }

    public MGLoginUserInfo( Context context) {
        mContext = context;
        mMgTvUserInfoManager = UserInfoManager.getInstance();
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Synchronous lookup that returns null when not logged in, so callers must check for null
     * before using the result.
     */
    public UserInfo getUserInfo() {

        UserInfo data = null;
        if (mMgTvUserInfoManager.isLogin()) {
            String uuid = mMgTvUserInfoManager.getUuid();
            String ticket = mMgTvUserInfoManager.getTicket();
            data = new UserInfo();
            data.setTicket(ticket);
            data.setUuid(uuid);
        }
        return data;
    }


    private void gotoLoginPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("mgtvapp://user/login?from=" + context.getPackageName() + "&pageName=XESS");
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void getUserInfo(final OnLoginListener onLoginListener) {
        if(mMgTvUserInfoManager.isLogin()){
            String uuid = mMgTvUserInfoManager.getUuid();
            String ticket =  mMgTvUserInfoManager.getTicket();
            UserInfo data = new UserInfo();
            data.setUuid(uuid);
            data.setTicket(ticket);
            Log.e("ttttttttt", "已登录 用户信息获取成功" + uuid+ "ticket "+ticket);
            onLoginListener.onLogin(data);
        }else if(!MyApplication.isBind){
            mMgTvUserInfoManager.addObserver(new UserInfoObserver() {
                @Override
                public void onUpdate(Observable o, UserInfoEvent arg) {
                    mMgTvUserInfoManager .removeObserver(this);
                    if (arg != null) {
                        String uuid = mMgTvUserInfoManager.getUuid();
                        String ticket =  mMgTvUserInfoManager .getTicket();
                        UserInfo data = new UserInfo();
                        data.setUuid(uuid);
                        data.setTicket(ticket);
                        if (onLoginListener != null) {
                            Log.e("ttttttttt", "未登录  异步用户信息获取成功" + uuid+ "ticket "+ticket);
                            onLoginListener.onLogin(data);
                        }
                    }
                }
            });
            // Set after the observer is added, so later not-logged-in calls skip registering
            // another one.
            MyApplication. isBind = true;
        }
    }


    public void addLoginLinstener( UserInfoObserver infoObserver){
        mMgTvUserInfoManager.addObserver(infoObserver);
    }

    public boolean isLogin(){
        return mMgTvUserInfoManager.isLogin();
    }


}
