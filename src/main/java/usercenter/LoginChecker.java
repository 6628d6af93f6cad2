/*
 * Tells whether a user is logged in and checks login through UserCallback.
 */
package usercenter;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

public interface LoginChecker {
  boolean isLogin();
  void checkLogin(UserCallback callback, UserCenterBaseParams params);
}
