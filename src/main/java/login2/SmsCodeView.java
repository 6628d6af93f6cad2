/*
 * Callback contract for the plain SMS login screen, driven by SimpleSmsLoginPresenter.
 */
package login2;

import app.account.UserInfoCallback;

public interface SmsCodeView extends UserInfoCallback {

    void onSmsCodeSent();

    void hideLoading();
}
