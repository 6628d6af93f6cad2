/*
 * Adds a success callback, carrying optionPackage, to the failure callback of PayObserver.
 */
package userpay;

public interface LoginObserver extends PayObserver {

    /**
     * 登录成功
     */
    void onSuccess(String optionPackage);
}
