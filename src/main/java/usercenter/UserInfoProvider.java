/*
 * Fetches user info through a UserCallback and returns the current UserInfo.
 */
package usercenter;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

public interface UserInfoProvider {
  void fetchUserInfo(UserCallback callback, UserCenterBaseParams params);
  UserInfo getUserInfo();
}
