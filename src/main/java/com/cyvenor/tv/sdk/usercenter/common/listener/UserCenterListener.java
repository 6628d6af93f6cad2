package com.cyvenor.tv.sdk.usercenter.common.listener;

/**
 * Told when the logged-in user's info or VIP info has changed.
 */
public interface UserCenterListener {
    void onUserInfoChanged();

    void onVipInfoChanged();
}
