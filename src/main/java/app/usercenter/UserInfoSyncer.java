/*
 * Syncs a login ticket into full user data and hands the result to a LoginCallback. fetchUserInfo
 * and fetchUserInfoForced run the same chain: ticket to user info (code "200"), then VIP info
 * (code "0"), then saving the merged UserInfo. The save goes into a content provider or into the
 * local user database, depending on the SDK type. After saving, a login broadcast is sent, and the
 * callback receives the user 200 ms later on the main handler. Each server or network failure is
 * reported and passed to the callback's onResponse, and only one VIP error code is retried, using
 * a static counter.
 */
package app.usercenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.account.LoginCallback;
import app.account.UserInfoCallback;
import app.report.ErrorCodeMapper;
import app.userauth.UserInfoUtil;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVipInfoListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVipInfoParams;

import usercenter.UserCallback;

public abstract class UserInfoSyncer {

    /**
     * Provider insert target, used only when the SDK type is 1.
     */
    private static final Uri syncUri = Uri.parse("content://com.cyvenor.tv.userpaycenter.SDK_USERCENTER_PROVIDER/user/sdk_usercenter_insert");


    /**
     * VIP retries in the current chain. The counter is reset to 0 on VIP success and on a final
     * failure, so a chain starts from 0 unless another chain is running at the same time.
     */
    private static int retryCount = 0;

    private static void saveUserInfo(final UserInfo userInfo, final LoginCallback callback) {
        // Type 1 writes through the provider; other types update the local user database directly.
        if (UserPayManager.getInstance().getSdkType() == 1) {

            try {
                insertUserInfoToProvider(userInfo);
            } catch (RuntimeException e) {
                return;
            }
        } else {
            AllUserInfoDao.getInstance().updateUserInfo(userInfo);
        }

        UserInfoUtil.sendLoginBroadcast(AppContextHolder.getAppContext(), userInfo);
        // The callback is delayed 200 ms on the main handler, after the broadcast has gone out. A
        // callback that isn't a UserInfoCallback receives nothing on success.
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyUserInfoChanged(callback, userInfo);
            }
        }, 200);
    }

    private static void fetchUserInfoInternal(final String ticket, final LoginCallback callback, final String pageName, final boolean refresh) {
        // An empty ticket ends the sync at once with no callback at all, not even an error.
        if (StringUtils.isEmpty(ticket)) {
            return;
        }
        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    public void handleUserInfo(UserInfoBean bean) {
                        // An answer other than "200" is not retried here. The bean itself is
                        // passed to the callback with its server code and message.
                        if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                            fetchVipInfoInternal(AllUserInfoDao.getInstance().changeBeanToUserInfo(bean), callback, pageName, refresh);
                        } else {
                            UserReportUtil.reportServerError(bean, pageName);
                            notifyError(callback, null, bean, bean.getMgtvUserCenterErrorCode(), bean.getMgtvUserCenterErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String message) {
                        UserReportUtil.reportNetworkError(errorObject, pageName);
                        // The callback is optional. A network failure passes the ErrorObject, no
                        // bean, and the error type mapped to a code.
                        if (callback != null) {
                            callback.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                        }
                    }
                },
                new GetUserInfoByTicketParams.Builder().ticket(ticket).build());
    }

    public static void fetchUserInfo(String ticket, LoginCallback callback, String pageName) {
        fetchUserInfoInternal(ticket, callback, pageName, false);
    }

    public static void fetchUserInfoForced(String ticket, LoginCallback callback, String pageName) {
        fetchUserInfoInternal(ticket, callback, pageName, true);
    }

    /**
     * Fetches VIP status for a user, merges the VIP id and end date into it on success and saves
     * it through saveUserInfo. Because the method is public, it can be called directly with an
     * existing UserInfo; the counter then continues from its current value.
     */
    public static void fetchVipInfoInternal(final UserInfo userInfo, final LoginCallback callback, final String pageName, final boolean refresh) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserVipInfoListBean>() {
                                                         @Override
                                                         public void onSuccess(UserVipInfoListBean o) {
                                                             handleVipInfo(o);
                                                         }

                                                         public void handleVipInfo(UserVipInfoListBean bean) {
                                                             if ("0".equals(bean.getMgtvUserCenterErrorCode())) {
                                                                 retryCount = 0;
                                                                 userInfo.setVipTag(bean.getVipId());
                                                                 userInfo.setEndData(bean.getVipEndDate());
                                                                 saveUserInfo(userInfo, callback);
                                                             } else if ("2040350".equals(bean.getMgtvUserCenterErrorCode()) && retryCount < 3) {
                                                                 // retry the VIP query up to three times on this error code
                                                                 retryCount++;
                                                                 fetchVipInfoInternal(userInfo, callback, pageName, refresh);
                                                             } else {
                                                                 retryCount = 0;
                                                                 UserReportUtil.reportServerError(bean, pageName);
                                                                 // The bean's message is used if present, otherwise
                                                                 // its user center error message.
                                                                 String message = bean.getMsg();
                                                                 message = StringUtils.isEmpty(message) ? bean.getMgtvUserCenterErrorMsg() : message;
                                                                 notifyError(callback, null, bean, bean.getMgtvUserCenterErrorCode(), message);
                                                             }
                                                         }

                                                         @Override
                                                         public void onFailure(ErrorObject errorObject, String message) {

                                                             UserReportUtil.reportNetworkError(errorObject, pageName);

                                                             if (callback != null) {
                                                                 callback.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                                                             }
                                                         }

                                                     },
                new GetUserVipInfoParams.Builder().uuid(userInfo.getUuid()).ticket(userInfo.getTicket()).build());
    }

    private static void notifyUserInfoChanged(LoginCallback loginCallback, UserInfo userInfo) {
        if (loginCallback == null) {
            return;
        }
        // Only UserInfoCallback exposes passUserInfo, so a plain LoginCallback is not told about
        // success.
        if (loginCallback instanceof UserInfoCallback) {
            ((UserInfoCallback) loginCallback).passUserInfo(userInfo);
        }
    }

    private static void notifyError(LoginCallback loginCallback, ErrorObject errorObject, UserCenterBaseBean userCenterBaseBean, String errCode, String errMsg) {
        if (loginCallback == null) {
            return;
        }
        loginCallback.onResponse(errorObject, userCenterBaseBean, errCode, errMsg);
    }

    private static void insertUserInfoToProvider(UserInfo userInfo) {
        // A null user returns without throwing, so saveUserInfo still broadcasts and schedules the
        // callback.
        if (userInfo == null) {
            return;
        }
        // Any exception from the resolver, or a rejected insert, is printed and rethrown. saveUserInfo
        // then sends no broadcast and schedules no callback.
        try {
            ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
            ContentValues values = new ContentValues();

            // Sixteen columns, one per UserInfo getter and including the ticket, are sent in one
            // insert.
            values.put("uuid", userInfo.getUuid());
            values.put("loginaccount", userInfo.getLoginAccount());
            values.put("firsttime", userInfo.getFirstTime());
            values.put("wechatype", userInfo.getWechatType());
            values.put("logintype", userInfo.getLoginType());
            values.put("relatemobile", userInfo.getRelateMobile());
            values.put("nickname", userInfo.getNickName());
            values.put("logintime", userInfo.getLoginTime());
            values.put("loginouttime", userInfo.getLoginOutTime());
            values.put("currentuser", userInfo.getCurrentUser());
            values.put("viptag", userInfo.getVipTag());
            values.put("enddata", userInfo.getEndData());
            values.put("rtype", userInfo.getRtype());
            values.put("avatar", userInfo.getAvatar());
            values.put("email", userInfo.getEmail());
            values.put("ticket", userInfo.getTicket());

            // A null Uri from insert means the provider did not accept the row. It is turned into
            // an exception, which the catch below prints and wraps again.
            if (contentResolver.insert(syncUri, values) == null) {
                throw new IllegalStateException("insert rejected");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
}
