/*
 * Logs a user in from a ticket by chaining user-center requests: first user info, then VIP info,
 * then storage of the user and, for SDK type 1, a role fetch. Each step starts the next one from
 * its success callback, and errors go through the UserCenterCallback hooks, with onFinish marking
 * the end. Two static counters hold retry state that is shared by every login in flight. User and
 * role rows are written through a content provider.
 */
package app.usercenter.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.userauth.UserInfoUtil;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.bean.RoleInfoBean;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserRoleBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVipInfoListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_os.GetUserRolesParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVipInfoParams;

import java.util.List;

import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import usercenter.UserCallback;

public abstract class UserInfoManager {

    /**
     * Counts VIP retries so far; it is reset to 0 on any final VIP answer.
     */
    private static int vipRetryCount;
    /**
     * Counts role retries so far; it is reset to 0 before each first role fetch and raised by
     * scheduleRoleRetry.
     */
    private static int roleRetryCount;
    private static final Uri USER_INSERT_URI = Uri.parse("content://com.cyvenor.tv.userpaycenter.SDK_USERCENTER_PROVIDER/user/sdk_usercenter_insert");
    private static final Uri ROLE_INSERT_URI = Uri.parse("content://com.cyvenor.tv.userpaycenter.SDK_USERCENTER_PROVIDER/role/sdk_role_insert");

    /**
     * A null callback returns at once without sending any request. Otherwise onFinish is reached
     * through one of the failure branches or through the delayed post in handleLoginResult.
     */
    public static void fetchUserInfoByTicket(final String ticket, final UserCenterCallback callback, final boolean fetchVip) {
        if (callback == null) {
            return;
        }
        GetUserInfoByTicketParams params = new GetUserInfoByTicketParams.Builder()
                .ticket(ticket)
                .build();
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            public void onSuccess(Object result) {
                handleUserInfoBean((UserInfoBean) result);
            }

            public void onFailure(ErrorObject errorObject, String s) {
                callback.onNetworkError(errorObject);
                callback.onFinish();
            }

            public void handleUserInfoBean(UserInfoBean bean) {
                // This step treats "200" as success, while the VIP and role steps treat "0" as
                // success.
                if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                    UserInfo userInfo = AllUserInfoDao.getInstance().changeBeanToUserInfo(bean);
                    fetchVipInfo(userInfo, callback, fetchVip);
                } else {
                    callback.onServerError(bean);
                    callback.onFinish();
                }
            }
        }, params);
    }

    private static void fetchVipInfo(final UserInfo userInfo, final UserCenterCallback callback, final boolean fetchVip) {
        GetUserVipInfoParams params = new GetUserVipInfoParams.Builder()
                .uuid(userInfo.getUuid())
                .ticket(userInfo.getTicket())
                .build();
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            public void onSuccess(Object result) {
                handleVipInfo((UserVipInfoListBean) result);
            }

            public void onFailure(ErrorObject errorObject, String s) {
                callback.onNetworkError(errorObject);
                callback.onFinish();
            }

            public void handleVipInfo(UserVipInfoListBean intent) {
                if ("0".equals(intent.getMgtvUserCenterErrorCode())) {
                    vipRetryCount = 0;
                    userInfo.setVipTag(intent.getVipId());
                    userInfo.setEndData(intent.getVipEndDate());
                    handleLoginResult(userInfo, callback, fetchVip);
                } else if ("2040350".equals(intent.getMgtvUserCenterErrorCode()) && vipRetryCount < 3) {
                    // Retry this error code a limited number of times
                    vipRetryCount = vipRetryCount + 1;
                    // The counter is checked before it is raised, so error 2040350 is retried at
                    // most three times, four requests in all. Because the counter is static,
                    // overlapping logins share it.
                    fetchVipInfo(userInfo, callback, fetchVip);
                } else {
                    // Any other failure, or a fourth 2040350, is reported, but the login still
                    // goes ahead without VIP data.
                    vipRetryCount = 0;
                    callback.onServerError(intent);
                    handleLoginResult(userInfo, callback, fetchVip);
                }
            }
        }, params);
    }

    /**
     * For SDK type 1 the user is written through the content provider and roles are fetched;
     * otherwise only the DAO is updated. In both cases, onFinish runs 200 ms later on the main
     * handler, after the login broadcast, without waiting for the role fetch or its retries.
     */
    private static void handleLoginResult(final UserInfo info, final UserCenterCallback callback, final boolean fetchVip) {
        if (UserPayManager.getInstance().getSdkType() == 1) {
            saveUserInfo(info);
            roleRetryCount = 0;
            fetchUserRoles(callback, info, fetchVip);
        } else {
            AllUserInfoDao.getInstance().updateUserInfo(info);
        }

        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            public void run() {
                UserInfoUtil.sendLoginBroadcast(AppContextHolder.getAppContext(), info);
                callback.onFinish();
            }
        }, 200L);
    }

    /**
     * Returns without a request when fetchVip is false, so roles are fetched only for callers that
     * asked for VIP data; retries always pass true. A null userInfo builds params with no uuid or
     * ticket.
     */
    private static void fetchUserRoles(final UserCenterCallback callback, final UserInfo userInfo, final boolean fetchVip) {
        if (!fetchVip) {
            return;
        }
        GetUserRolesParams params;
        if (userInfo != null) {
            params = new GetUserRolesParams.Builder()
                    .uuid(userInfo.getUuid())
                    .ticket(userInfo.getTicket())
                    .build();
        } else {
            params = new GetUserRolesParams.Builder().build();
        }

        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            public void onSuccess(Object result) {
                handleRoleBean((UserRoleBean) result);
            }

            // Failures here report and retry but never call onFinish, because handleLoginResult
            // has already scheduled it.
            public void onFailure(ErrorObject errorObject, String s) {
                callback.onNetworkError(errorObject);
                scheduleRoleRetry(callback);
            }

            public void handleRoleBean(UserRoleBean bean) {
                if ("0".equals(bean.getMgtvUserCenterErrorCode())) {
                    saveRoles(bean.getUserList(), UserPayManager.getInstance().getRoleCode());
                } else {
                    callback.onServerError(bean);
                    scheduleRoleRetry(callback);
                }
            }
        }, params);
    }

    /**
     * The counter is raised before the check, so with a retryLimit of 3 only two retries run. The
     * delay grows by timeoutMillis on each retry, for example 1000 ms then 2000 ms if
     * timeoutMillis were 1000. Each retry uses the first user stored by the DAO, not the original
     * UserInfo.
     */
    private static void scheduleRoleRetry(final UserCenterCallback callback) {
        roleRetryCount++;
        if (roleRetryCount < UserInfoUtil.retryLimit) {
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                public void run() {
                    UserInfo info = AllUserInfoDao.getInstance().queryFirstUserInfo();
                    fetchUserRoles(callback, info, true);
                }
            }, UserInfoUtil.timeoutMillis * roleRetryCount);
        }
    }

    /**
     * Null info writes nothing. Any exception during the insert is printed and swallowed, so the
     * login chain carries on.
     */
    private static void saveUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        try {
            ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("uuid", info.getUuid());
            values.put("loginaccount", info.getLoginAccount());
            values.put("firsttime", info.getFirstTime());
            values.put("wechatype", info.getWechatType());
            values.put("logintype", info.getLoginType());
            values.put("relatemobile", info.getRelateMobile());
            values.put("nickname", info.getNickName());
            values.put("logintime", info.getLoginTime());
            values.put("loginouttime", info.getLoginOutTime());
            values.put("currentuser", info.getCurrentUser());
            values.put("viptag", info.getVipTag());
            values.put("enddata", info.getEndData());
            values.put("rtype", info.getRtype());
            values.put("avatar", info.getAvatar());
            values.put("email", info.getEmail());
            values.put("ticket", info.getTicket());
            resolver.insert(USER_INSERT_URI, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void saveRoles(List list, String roleCode) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // An empty roleCode falls back to "default", which marks no role as current unless some
        // role has that code.
        if (StringUtils.isEmpty(roleCode)) {
            roleCode = "default";
        }
        try {
            ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
            ContentValues[] values = new ContentValues[list.size()];
            for (int i = 0; i < list.size(); i++) {
                RoleInfoBean bean = (RoleInfoBean) list.get(i);
                // Roles whose code matches get isCurRole 1 and the rest get -1; for example,
                // roleCode "A" over roles A and B gives 1 and -1. The beans themselves are changed
                // as well as the inserted values.
                if (roleCode.equals(bean.getRoleCode())) {
                    bean.setIsCurRole(1);
                } else {
                    bean.setIsCurRole(-1);
                }
                ContentValues itemValues = new ContentValues();
                itemValues.put("roleCode", bean.getRoleCode());
                itemValues.put("roleIcon", bean.getRoleIcon());
                itemValues.put("roleName", bean.getRoleName());
                itemValues.put("roleUuid", bean.getRoleUuid());
                itemValues.put("isCurRole", bean.getIsCurRole());
                values[i] = itemValues;
            }
            // All rows go in through one bulkInsert call; if it throws, the exception is printed
            // and the write is not retried.
            resolver.bulkInsert(ROLE_INSERT_URI, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
