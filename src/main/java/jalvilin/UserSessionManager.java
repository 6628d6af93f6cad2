/*
 * Supplies user information in two ways. fetchUserInfo builds a request through a request creator
 * and runs it immediately when the creator returns one, reporting through the callback.
 * getUserInfo reads the stored records directly.
 */
package jalvilin;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.usercenter.request.UserCenterRequestCreator;
import app.usercenter.request.UserInfoRequestCreator;
import usercenter.UserCallback;
import usercenter.UserInfoProvider;

public class UserSessionManager implements UserInfoProvider {
    private UserCenterRequestCreator requestFactory = new UserInfoRequestCreator();

    @Override
    public void fetchUserInfo(UserCallback callback, UserCenterBaseParams params) {
        UserCenterBaseRequest request = requestFactory.createRequest(callback, params);
        if (request != null) {
            request.run();
        }
    }

    @Override
    public UserInfo getUserInfo() {
        // Returns the first stored user, or null when no user record exists.
        return AllUserInfoDao.getInstance().queryFirstUserInfo();
    }
}
