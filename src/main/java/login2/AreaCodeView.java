/*
 * Callback contract for the area-code SMS login screen, driven by SmsLoginPresenter.
 */
package login2;

import app.account.UserInfoCallback;

import java.util.List;

public interface AreaCodeView extends UserInfoCallback {
    void showAreaCodes(List mSmsAreaCodes);

    void onSmsCodeSent();

    void hideLoading();
}
