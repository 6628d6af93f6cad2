package com.cyvenor.tv.adapter.userpay.userinfo;

import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;

/**
 * Observer of UserInfoManager: onUpdate gets the signed-in user, or null after a sign-out.
 */
public abstract class UserInfoObserver extends BaseObserver<UserInfoEvent> {
}
