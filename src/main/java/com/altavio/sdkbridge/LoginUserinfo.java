/*
 * Declares a callback-style contract for getting the current user's info asynchronously.
 */
package com.altavio.sdkbridge;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

public  interface  LoginUserinfo {

     void getUserInfo(OnLoginListener onLoginListener);

    interface OnLoginListener {
        void onLogin(UserInfo returnData);
    }
}
