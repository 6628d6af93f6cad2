package com.altavio.sdkbridge;

/**
 * Source of the logged-in user's uuid and ticket, delivered through a listener.
 */
public  interface  LoginUserinfo {

     void getUserInfo(OnLoginListener onLoginListener);

    interface OnLoginListener {
        void onLogin(UserInfoBean returnData);
    }
}
