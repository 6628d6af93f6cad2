/*
 * Callbacks a WeChat QR login view receives: the QR code URL and a login timeout.
 */
package app.login.wechat;

import app.account.UserInfoCallback;

/**
 * 接口：微信扫码登录的访问方法
 */
public interface LoginPollingView extends UserInfoCallback {

    void showQrcodeUrl(String url);

    void onLoginTimeout();

}
