/*
 * Login callback that also reports success with a code and message.
 */
package app.account;

public interface AccountResultListener extends LoginCallback {
    void onSuccess(String code, String msg);
}
