/*
 * View for QR login: shows the code URL, a user list and that polling stopped.
 */
package app.wechatlogin;

import app.account.UserInfoCallback;

import java.util.List;

public interface WeChatLoginView extends UserInfoCallback {
    void showQrCode(String url);

    void showUserList(List list);

    void onPollingStopped();
}
