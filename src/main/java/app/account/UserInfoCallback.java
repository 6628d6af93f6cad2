/*
 * Login callback that also receives user info, or a failure code and message.
 */
package app.account;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;

public interface UserInfoCallback extends LoginCallback {
    void passUserInfo(UserInfo bean);
    void onFailure(String code, String msg);
}
