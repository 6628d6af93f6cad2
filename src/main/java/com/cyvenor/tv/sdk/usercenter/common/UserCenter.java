/*
 * Single entry point for login state and user information, created lazily as one shared instance.
 * Login queries and login checks go to one delegate. Fetching and reading user info go to a second
 * delegate. Both delegates are created with the instance and are never replaced.
 */
package com.cyvenor.tv.sdk.usercenter.common;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import usercenter.LoginChecker;
import usercenter.UserCallback;
import usercenter.UserInfoProvider;

import jalvilin.LoginStateChecker;
import jalvilin.UserSessionManager;

public final class UserCenter {
    private static final String SERVER_SYSTEM = "system";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile UserCenter mInstance;

    private LoginChecker mUserLoginImpl = new LoginStateChecker();
    private UserInfoProvider mInfoFetcherImpl = new UserSessionManager();

    private UserCenter() {

    }

    public static UserCenter getInstance() {
        if (mInstance == null) {
            synchronized (UserCenter.class) {
                if (mInstance == null) {
                    mInstance = new UserCenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Hands the callback and parameters unchanged to the info delegate; any result reaches the
     * caller only through the callback.
     */
    public void fetchUserRelateInfo(UserCallback callback, UserCenterBaseParams param) {
        mInfoFetcherImpl.fetchUserInfo(callback, param);
    }

    public UserInfo getUserInfo() {
        return mInfoFetcherImpl.getUserInfo();
    }

    public boolean isLogin() {
        return mUserLoginImpl.isLogin();
    }

    /**
     * Login checks are also callback-based and go to the login delegate, not the info delegate.
     */
    public void loginRelate(UserCallback callback, UserCenterBaseParams param) {
        mUserLoginImpl.checkLogin(callback, param);
    }
}
