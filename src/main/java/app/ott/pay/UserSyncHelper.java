/*
 * Loads a logged-in user's profile by ticket, adds VIP data, stores the profile and announces the
 * login, with optional role sync. fetchUserInfo starts the chain: a "200" code converts the bean
 * and calls fetchVipInfo, which calls saveUserInfo on success or on an error it does not retry.
 * saveUserInfo writes through a content provider when the SDK type is 1, fetching roles on
 * refresh, and through AllUserInfoDao otherwise. It then broadcasts and completes the callback
 * after 200 ms. The VIP and role retry counters are static and shared by all calls.
 */
package app.ott.pay;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import app.pay.PayCallback;
import app.userauth.UserInfoUtil;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.HandlerUtils;
import app.util2.StringUtils;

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

import usercenter.UserCallback;

import java.util.List;

public abstract class UserSyncHelper {
    /**
     * Counts consecutive VIP retries for the "2040350" code; any other VIP result resets it to 0.
     */
    private static int vipRetryCount;
    /**
     * Counts role fetch retries; only retryFetchRoles increments it, and saveUserInfo resets it on
     * the SDK type 1 path.
     */
    private static int roleRetryCount;
    /**
     * Provider targets: roles go through bulkInsert in saveRoles, and users through insert in
     * insertUserInfo.
     */
    private static final Uri roleInsertUri = Uri.parse("content://com.cyvenor.tv.userpaycenter.SDK_USERCENTER_PROVIDER/role/sdk_role_insert");
    private static final Uri userInsertUri = Uri.parse("content://com.cyvenor.tv.userpaycenter.SDK_USERCENTER_PROVIDER/user/sdk_usercenter_insert");

    /**
     * The role counter is reset before fetchUserRoles, so each save starts with the full retry
     * budget. The broadcast is posted to the main handler 200 ms later and is sent even when
     * callback is null.
     */
    private static void saveUserInfo(final UserInfo info, final PayCallback callback, boolean isRefresh) {
        if (UserPayManager.getInstance().getSdkType() == 1) {
            insertUserInfo(info);
            roleRetryCount = 0;
            fetchUserRoles(info, isRefresh);
        } else {
            AllUserInfoDao.getInstance().updateUserInfo(info);
        }
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfoUtil.sendLoginBroadcast(AppContextHolder.getAppContext(), info);
                if (callback == null) {
                    return;
                }
                callback.onComplete();
            }
        }, 200);
    }

    private static void fetchUserRoles(UserInfo info, final boolean isRefresh) {
        // Roles are fetched only on refresh; retryFetchRoles always passes true.
        if (!isRefresh) {
            return;
        }
        GetUserRolesParams.Builder builder = new GetUserRolesParams.Builder();
        // A null info builds params without uuid and ticket.
        GetUserRolesParams params = info != null ? builder.uuid(info.getUuid()).ticket(info.getTicket()).build() : builder.build();
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserRoleBean>() {
            @Override
            public void onSuccess(UserRoleBean bean) {
                // Code "0" saves the roles, marking the current role code from UserPayManager; any
                // other code, like a network failure, is reported and scheduled for retry.
                if ("0".equals(bean.getMgtvUserCenterErrorCode())) {
                    saveRoles(bean.getUserList(), UserPayManager.getInstance().getRoleCode());
                } else {
                    PayReportUtil.reportUserCenterError(bean);
                    retryFetchRoles();
                }
            }

            @Override
            public void onFailure(ErrorObject error, String s) {
                PayReportUtil.reportNetworkError(error);
                retryFetchRoles();
            }
        }, params);
    }

    /**
     * Every outcome of the chain calls callback.onComplete exactly once when callback is non-null.
     * Errors here complete at once, while success goes on through fetchVipInfo.
     */
    public static void fetchUserInfo(String ticket, final PayCallback callback, final boolean isRefresh) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // User info success is "200", unlike the "0" checked for VIP and roles.
                if ("200".equals(
                        bean.getMgtvUserCenterErrorCode())) {
                    final UserInfo info = AllUserInfoDao.getInstance().changeBeanToUserInfo(bean);
                    fetchVipInfo(info, callback, isRefresh);
                } else {
                    PayReportUtil.reportUserCenterError(bean);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onFailure(ErrorObject error, String s) {
                PayReportUtil.reportNetworkError(error);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new GetUserInfoByTicketParams.Builder().ticket(ticket).build());
    }

    private static void fetchVipInfo(final UserInfo info, final PayCallback callback, final boolean isRefresh) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserVipInfoListBean>() {
            @Override
            public void onSuccess(UserVipInfoListBean bean) {
                if ("0".equals(bean.getMgtvUserCenterErrorCode())) {
                    vipRetryCount = 0;
                    info.setVipTag(bean.getVipId());
                    info.setEndData(bean.getVipEndDate());
                    saveUserInfo(info, callback, isRefresh);
                } else if ("2040350".equals(bean.getMgtvUserCenterErrorCode())
                        && vipRetryCount < 3) {
                    // 查询vip信息返回该错误码时重试，最多3次
                    vipRetryCount++;
                    // Retried with no delay. Once three retries are used, the same code falls to
                    // the else branch and the user is saved without VIP fields.
                    fetchVipInfo(info, callback, isRefresh);
                } else {
                    // Reset so the next login starts at zero retries.
                    vipRetryCount = 0;
                    PayReportUtil.reportUserCenterError(bean);
                    // 查询vip信息出错，依旧认为是登录成功
                    saveUserInfo(info, callback, isRefresh);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String s) {
                // On a network failure the user is not saved and no login broadcast is sent; only
                // the callback completes.
                PayReportUtil.reportNetworkError(error);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, new GetUserVipInfoParams.Builder().uuid(info.getUuid()).ticket(info.getTicket()).build());
    }

    /**
     * Linear backoff: the first retry waits timeoutMillis, the second twice that, and so on while
     * the counter stays below retryLimit. Retries use the first stored user from AllUserInfoDao,
     * not the original info.
     */
    public static void retryFetchRoles() {
        roleRetryCount++;
        if (roleRetryCount < UserInfoUtil.retryLimit) {
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchUserRoles(AllUserInfoDao.getInstance().queryFirstUserInfo(), true);
                }
            }, UserInfoUtil.timeoutMillis * roleRetryCount);
        }
    }

    /**
     * 储存来自服务器的角色信息
     */
    private static void saveRoles(List list, String curRoleCode) {
        // A null or empty list stores nothing.
        if (list == null || list.size() <= 0) {
            return;
        }
        // An empty role code becomes "default", so only a role with that code is marked current.
        if (StringUtils.isEmpty(curRoleCode)) {
            curRoleCode = "default";
        }
        try {
            ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
            ContentValues[] values = new ContentValues[list.size()];
            // isCurRole is 1 for the matching code and -1 for every other role; each element is
            // cast to RoleInfoBean.
            for (int i = 0; i < list.size(); i++) {
                RoleInfoBean roleInfoBean = (RoleInfoBean) list.get(i);
                if (curRoleCode.equals(roleInfoBean.getRoleCode())) {
                    roleInfoBean.setIsCurRole(1);
                } else {
                    roleInfoBean.setIsCurRole(-1);
                }

                ContentValues cv = new ContentValues();
                cv.put("roleCode", roleInfoBean.getRoleCode());
                cv.put("roleIcon", roleInfoBean.getRoleIcon());
                cv.put("roleName", roleInfoBean.getRoleName());
                cv.put("roleUuid", roleInfoBean.getRoleUuid());
                cv.put("isCurRole", roleInfoBean.getIsCurRole());
                values[i] = cv;
            }
            resolver.bulkInsert(roleInsertUri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对来自服务器的用户信息不做判断，直接插入数据库
     */
    private static void insertUserInfo(UserInfo info) {
        // Nothing is written for a null info.
        if (info == null) {
            return;
        }
        try {
            ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put("uuid", info.getUuid());
            cv.put("loginaccount", info.getLoginAccount());
            cv.put("firsttime", info.getFirstTime());
            cv.put("wechatype", info.getWechatType());
            cv.put("logintype", info.getLoginType());
            cv.put("relatemobile", info.getRelateMobile());
            cv.put("nickname", info.getNickName());
            cv.put("logintime", info.getLoginTime());
            cv.put("loginouttime", info.getLoginOutTime());
            cv.put("currentuser", info.getCurrentUser());
            cv.put("viptag", info.getVipTag());
            cv.put("enddata", info.getEndData());
            cv.put("rtype", info.getRtype());
            cv.put("avatar", info.getAvatar());
            cv.put("email", info.getEmail());
            cv.put("ticket", info.getTicket());
            resolver.insert(userInsertUri, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
