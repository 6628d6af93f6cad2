package com.cyvenor.tv.adapter.userpay;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

/**
 * The user and pay state as the channel pages read it. The state itself is held by
 * app.userpay.UserPayManager, which the adapter routes keep up to date; this class reads it
 * under the names these pages use.
 */
public class UserPayManager {

    private static UserPayManager instance;

    private UserPayManager() {
    }

    public static synchronized UserPayManager getInstance() {
        if (instance == null) {
            instance = new UserPayManager();
        }
        return instance;
    }

    private app.userpay.UserPayManager state() {
        return app.userpay.UserPayManager.getInstance();
    }

    public boolean isLogin() {
        return state().isLoggedIn();
    }

    public boolean isUserLogin() {
        return isLogin();
    }

    public boolean isVip() {
        return state().isVip();
    }

    public boolean isVipUser() {
        return isVip();
    }

    public String getVipEndDate() {
        return state().getEndDate();
    }

    /**
     * Asks the user service to sign out; observers hear of it when the user info turns null.
     */
    public void logout() {
        state().reset();
    }

    public UserInfo getUserInfo() {
        return state().getUserInfo();
    }

    public String getNickName() {
        return state().getNickName();
    }

    public String getPhone() {
        return state().getRelateMobile();
    }

    public String getAvatarUrl() {
        return state().getAvatarUrl();
    }

    /**
     * The user's uuid, or the device id when nobody is signed in.
     */
    public String getUuid() {
        return state().getUuidOrMac();
    }

    public String getToken() {
        return state().getTicket();
    }

    /**
     * 0 for the ott adapter, 1 for the tvos adapter.
     */
    public int getUserType() {
        return state().getSdkType();
    }

    public boolean isPayEnabled() {
        return state().isPayEnabled();
    }

    public void setNeedRefresh(boolean needRefresh) {
        state().setRefreshEnabled(needRefresh);
    }

    public void addObserver(BaseObserver observer) {
        state().addUserInfoObserver(observer);
    }

    public void removeObserver(BaseObserver observer) {
        state().removeUserInfoObserver(observer);
    }
}
