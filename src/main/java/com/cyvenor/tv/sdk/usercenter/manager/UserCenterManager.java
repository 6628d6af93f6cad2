package com.cyvenor.tv.sdk.usercenter.manager;

import android.content.Context;

import com.cyvenor.tv.sdk.usercenter.common.UserCenter;

import log.Logger;

/**
 * The user centre's entry for the pages that let a user sign out.
 */
public class UserCenterManager {
    private static UserCenterManager mInstance;

    private UserCenterManager() {
    }

    public static synchronized UserCenterManager getInstance() {
        if (mInstance == null) {
            mInstance = new UserCenterManager();
        }
        return mInstance;
    }

    /**
     * True when the exit needs nothing more from the caller: nobody is signed in, so there is no
     * one to sign out. False leaves the confirmation and the logout to the caller.
     */
    public boolean handleExitLogin(Context context) {
        if (!UserCenter.getInstance().isLogin()) {
            Logger.info("UserCenterManager", "handleExitLogin: not logged in");
            return true;
        }
        return false;
    }
}
