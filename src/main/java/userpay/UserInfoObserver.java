/*
 * Single-method callback that delivers a UserInfo once it has been fetched.
 */
package userpay;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

public interface UserInfoObserver {

    /**
     * 获取到用户中心返回的用户信息
     *
     * @param userInfo 用户信息
     */
    void onUserInfo(UserInfo userInfo);
}
