/*
 * Receives a login's outcome: the fetched user info or an error code and message.
 */
package app.login;

import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;

public interface LoginCallback {
    void onUserInfo(UserInfoBean bean);

    void onError(int errCode, String errMsg);
}
