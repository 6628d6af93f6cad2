/*
 * Callbacks through which BindMobilePresenter drives a bind-mobile screen.
 */
package app.bindmobile;

import app.account.LoginCallback;

public interface BindMobileView extends LoginCallback {

    void openBindUrl(String bindUrl);
    void onBindSuccess();
    void onBindTimeout();
    void onSuccess(String message, String bindStatus);
}
