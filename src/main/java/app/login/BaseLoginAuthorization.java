/*
 * Shared base for provider sign-ins. A subclass launches the provider flow from the held Activity,
 * wraps the result in AuthorizationInfo and calls handleAuthorizeSuccess, which asks UserCenter
 * for the user's info. The reply comes back through the nested UserInfoCallback to the
 * LoginCallback's onUserInfo, and failures from either step reach onError. The Activity and,
 * inside the callback, this object are held weakly, so setActivity and setCallback must be set
 * before a sign-in starts, and detach cuts off replies still pending.
 */
package app.login;

import android.app.Activity;
import android.util.Log;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetAbroadLoginParams;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import log.Logger;
import usercenter.UserCallback;

public abstract class BaseLoginAuthorization implements LoginAuthorization {

    private static final String TAG = "BaseLoginAuthorization";
    /**
     * Weak so this object does not keep a finished Activity alive; getActivity returns null once
     * it is collected.
     */
    private WeakReference activityRef; //Activity
    private LoginCallback callback;//登录回调
    private UserInfoCallback authInfo;
    private String platform;

    public BaseLoginAuthorization(String platform) {
        this.platform = platform;
    }

    /**
     * Clears the callback's link back to this object, so a user-info reply still in flight is
     * dropped instead of delivered.
     */
    public void detach() {
        if (authInfo != null) {
            authInfo.detach();
            authInfo = null;
        }
    }

    public LoginCallback getCallback() {
        return callback;
    }

    public final Activity getActivity() {
        return activityRef == null ? null : ((Activity) activityRef.get());
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Package-private so subclasses in this package can report failures; when no callback is set,
     * the error is dropped.
     */
    void notifyError(int errCode, String errMsg) {
        if (callback == null) {
            return;
        }
        callback.onError(errCode, errMsg);
    }

    /**
     * info must be non-null; GoogleAuthorization passes its platform name "google" as rtype.
     */
    void handleAuthorizeSuccess(AuthorizationInfo info) {
        Log.i(TAG, "onAuthorizeSuccess:" + info.getRtype());
        //授权成功通知后端获取用户信息
        if (authInfo == null) {
            // Created once and reused until detach, which drops it so the next sign-in gets a
            // fresh one.
            authInfo = new UserInfoCallback(this);
        }
        GetAbroadLoginParams params = new GetAbroadLoginParams.Builder()
                .rtype(info.getRtype())
                .accessToken(info.getAccessToken())
                .openid(info.getOpenid())
                .accessTokenSecret(info.getAccessTokenSecret())
                .build();
        // The reply arrives through authInfo's onSuccess or onFailure, not as a return value.
        UserCenter.getInstance().fetchUserRelateInfo(authInfo, params);
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears any previous reference first, so passing null leaves no Activity held.
     */
    public final void setActivity(Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Static with a weak owner so an in-flight request does not keep the authorization alive.
     * A failed request reaches the LoginCallback's onError with the error type and its text.
     */
    private static class UserInfoCallback implements UserCallback {
        /**
         * Set to null by detach; both callbacks check for that and for a collected owner before
         * using it.
         */
        private Reference owner;

        UserInfoCallback(BaseLoginAuthorization owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onFailure(ErrorObject errorObject, String s) {
            Logger.e(TAG, "onFaliure");
            BaseLoginAuthorization authorization = owner == null ? null : (BaseLoginAuthorization) owner.get();
            if (authorization != null) {
                authorization.notifyError(errorObject.getErrorType(), errorObject.getErrorTypeText());
            }
        }

        void detach() {
            Logger.e(TAG, "detach");
            if (owner == null) {
                return;
            }
            owner.clear();
            owner = null;
        }

        /**
         * The user info is dropped with no error when detached, when the owner was collected or
         * when no LoginCallback is set.
         */
        public void deliverUserInfo(UserInfoBean bean) {
            Logger.e(TAG, "onSuccess");
            if (owner == null) {
                return;
            }
            BaseLoginAuthorization authorization = (BaseLoginAuthorization) owner.get();
            if (authorization == null) {
                return;
            }
            if (authorization.getCallback() == null) {
                return;
            }
            authorization.getCallback().onUserInfo(bean);
        }

        @Override
        public void onSuccess(Object o) {
            // The cast expects UserCenter to hand over a UserInfoBean; any other type throws
            // ClassCastException.
            deliverUserInfo((UserInfoBean) o);
        }
    }


}
