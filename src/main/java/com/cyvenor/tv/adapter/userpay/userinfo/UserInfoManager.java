/*
 * Wraps app.userpay.UserPayManager as a java.util.Observable. The private constructor subscribes
 * once to its user-info updates, and every update, repeated ones included, is re-sent to this
 * class's observers. isLogin, getUuid and getTicket read the current state directly instead of
 * caching an event.
 */
package com.cyvenor.tv.adapter.userpay.userinfo;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import java.util.Observable;
import java.util.Observer;

import app.userpay.UserPayManager;

/**
 * The signed-in user as other modules see it. It follows UserPayManager and tells its observers
 * each change: a UserInfoEvent after a sign-in, null after a sign-out.
 */
public class UserInfoManager extends Observable {

    /**
     * Created on the first getInstance call. Until then no subscription exists, so changes made
     * before that are not relayed.
     */
    private static UserInfoManager sInstance;

    private UserInfoManager() {
        UserPayManager.getInstance().addUserInfoObserver(new BaseObserver<UserInfo>() {
            @Override
            public void onUpdate(Observable o, UserInfo userInfo) {
                // notifyObservers does nothing unless setChanged was called first, so this line
                // must come before it.
                setChanged();
                // A null user becomes a null argument, which stands for a sign-out. Otherwise only
                // the uuid and the ticket are copied into the event.
                notifyObservers(userInfo == null ? null
                        : new UserInfoEvent(userInfo.getUuid(), userInfo.getTicket()));
            }
        });
    }

    public static synchronized UserInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserInfoManager();
        }
        return sInstance;
    }

    public boolean isLogin() {
        return UserPayManager.getInstance().isLoggedIn();
    }

    public String getUuid() {
        UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
        // Null both when nobody is signed in and when the user info has no uuid.
        return userInfo == null ? null : userInfo.getUuid();
    }

    public String getTicket() {
        return UserPayManager.getInstance().getTicket();
    }

    /**
     * Only removal is renamed; observers are added through Observable.addObserver.
     */
    public void removeObserver(Observer observer) {
        deleteObserver(observer);
    }
}
