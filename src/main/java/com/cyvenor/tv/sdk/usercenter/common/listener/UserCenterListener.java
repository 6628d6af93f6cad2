package com.cyvenor.tv.sdk.usercenter.common.listener;

/**
 * Told when the logged-in user's info or VIP info has changed. Both do nothing unless a listener
 * overrides them.
 */
public interface UserCenterListener {
    default void onUserInfoChanged() {
    }

    default void onVipInfoChanged() {
    }
}
