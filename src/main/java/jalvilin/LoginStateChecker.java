/*
 * Decides whether a user is logged in. checkLogin asks a request factory to build a request from
 * the callback and params, and runs it immediately when one is produced. isLogin looks only at
 * locally stored user records.
 */
package jalvilin;

import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.usercenter.request.UserCenterRequestCreator;
import app.usercenter.request.UserCenterRequestFactory;
import usercenter.LoginChecker;
import usercenter.UserCallback;

public class LoginStateChecker implements LoginChecker {
    private UserCenterRequestCreator requestFactory = new UserCenterRequestFactory();

    @Override
    public void checkLogin(UserCallback callback, UserCenterBaseParams params) {
        UserCenterBaseRequest request = requestFactory.createRequest(callback, params);
        if (request != null) {
            request.run();
        }
    }

    @Override
    public boolean isLogin() {
        // Logged in means at least one stored user record exists; no request is made.
        return AllUserInfoDao.getInstance().queryFirstUserInfo() != null;
    }
}
