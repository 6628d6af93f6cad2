/*
 * Refreshes the signed-in user's data through a two-step user center chain. The ticket is
 * exchanged for user info, then the VIP status for that user is fetched and written to the local
 * user database. A ticket query that returns any code other than "200" is repeated, counted by a
 * static counter shared by all calls, before an error is reported. Server and network failures at
 * either step are reported and shown as an error dialog on the current activity, built on the main
 * thread.
 */
package app.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import app.download.DownloadTask;
import app.jump4.PageJumpParams;
import app.popup.TipsDialog;
import app.report.ErrorCodeMapper;
import app.ui.helper.ErrorMessageHelper;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import log.Logger;
import stub.StubPlayerManager;

import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVipInfoListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVipInfoParams;

import usercenter.UserCallback;

public abstract class UserInfoRefresher {

    /**
     * Ticket retries made since the last "200" response. It is static, so one count serves every
     * refresh chain.
     */
    private static int retryCount = 0;

    private static void fetchVipInfo(final UserInfo userInfo, final String pageName) {

        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<UserVipInfoListBean>() {
                    @Override
                    public void onSuccess(UserVipInfoListBean userVipInfoListBean) {
                        handleVipInfo(userVipInfoListBean);
                    }

                    public void handleVipInfo(UserVipInfoListBean bean) {

                        // Only code "0" counts as VIP success. The VIP id and end date are copied
                        // into the user built from the ticket response and saved, and nothing is
                        // shown.
                        if ("0".equals(bean.getMgtvUserCenterErrorCode())) {

                            userInfo.setVipTag(bean.getVipId());
                            userInfo.setEndData(bean.getVipEndDate());
                            AllUserInfoDao.getInstance().updateUserInfo(userInfo);
                        } else {
                            UserReportUtil.reportServerError(bean, pageName);
                            // The bean's own message is preferred; when it is empty, the user
                            // center error message is shown instead.
                            String message = bean.getMsg();
                            message = StringUtils.isEmpty(message) ? bean.getMgtvUserCenterErrorMsg() : message;
                            showErrorDialogOnMainThread(bean.getMgtvUserCenterErrorCode(), message);
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String message) {

                        UserReportUtil.reportNetworkError(errorObject, pageName);
                        // Network failures carry no server code, so the error type is mapped to a
                        // code for the dialog.
                        showErrorDialogOnMainThread(ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                    }
                },
                new GetUserVipInfoParams.Builder()
                        .uuid(userInfo.getUuid())
                        .ticket(userInfo.getTicket()).build());
    }

    private static void fetchUserInfoByTicket(final String ticket, final String pageName) {
        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean o) {
                        handleUserInfo(o);
                    }

                    public void handleUserInfo(UserInfoBean bean) {
                        // Success resets the counter and starts the VIP step with the converted
                        // user. Trace from a counter of 0: failures at counts 0, 1 and 2 each
                        // resend the same ticket, so a ticket is tried at most four times, and the
                        // failure at count 3 is reported and shown.
                        if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                            retryCount = 0;
                            fetchVipInfo(AllUserInfoDao.getInstance().changeBeanToUserInfo(bean), pageName);
                        } else if (retryCount < 3) {
                            // retry the ticket query, at most three times
                            retryCount++;
                            fetchUserInfoByTicket(ticket, pageName);
                        } else {
                            UserReportUtil.reportServerError(bean, pageName);
                            showErrorDialogOnMainThread(bean.getMgtvUserCenterErrorCode(), bean.getMgtvUserCenterErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String message) {
                        UserReportUtil.reportNetworkError(errorObject, pageName);
                        showErrorDialogOnMainThread(ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                    }
                },
                new GetUserInfoByTicketParams.Builder().ticket(ticket).build());
    }


    /**
     * Without force, this starts the ticket chain with the ticket held by the pay manager, and
     * pageName travels with every report. With force, no user center request is made: a new empty
     * DownloadTask is passed to the player manager's checkTask with the application context.
     */
    public static void refreshUserInfo(final PageJumpParams pageJumpParams,
                                       String clickPath, String pageName, boolean isForceRefresh) {
        if (!isForceRefresh) {
            fetchUserInfoByTicket(UserPayManager.getInstance().getTicket(), pageName);
        } else {

            DownloadTask stubTask = new DownloadTask() {
            };
            StubPlayerManager.getInstance().checkTask(stubTask, AppContextHolder.getAppContext());
        }
    }

    private static void showErrorDialogOnMainThread(final String errorCode, final String errorMsg) {
        // This check lets callbacks on any thread use the method. The dialog is built directly
        // when already on the main looper and is posted to the main handler otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showErrorDialog(errorCode, errorMsg);
        } else {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog(errorCode, errorMsg);
                }
            });
        }
    }


    public static void showErrorDialog(String errorCode, String errorMsg) {
        // No dialog is shown when there is no current activity or it is finishing, so errors
        // raised after the page closes are dropped without notice.
        Activity currentActivity = BaseActivity.getCurrentActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }

        Logger.e("FacUpdateUserInfoUtil", "showErrorDialog errorCode=" + errorCode + "--errorMsg" + errorMsg);
        // Cancel and the positive button do nothing; the negative button opens the feedback page.
        ErrorMessageHelper.showErrorDialog(
                currentActivity,
                errorMsg,
                errorCode,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }, new TipsDialog.DialogListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        JumperUtil.gotoFeedBackPage(AppContextHolder.getAppContext());
                    }
                });


    }
}
