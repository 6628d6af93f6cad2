/*
 * Runs the bind-mobile flow against UserCenter. startBindMobile fetches the bind info, opens the
 * bind URL on the view and starts a timer. Each timer tick calls requestBindStatus. That call
 * either ends the run once is_bind is "1", by refreshing the stored user's related mobile through
 * updateRelateMobile, or hands off to checkBindTimeout, which reschedules or reports a timeout.
 * The timer is shared by all callbacks, and clearListener sets it to null, so replies that arrive
 * after teardown are dropped.
 */
package app.bindmobile;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;
import app.userauth.DelayedTaskHandler;
import app.util2.DateUtils;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CheckBindMobileBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.CheckBindMobileParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;

import usercenter.UserCallback;

/**
 * Every view callback casts the inherited listener to BindMobileView, so the LoginCallback passed
 * to the constructor must implement that interface.
 */
public class BindMobilePresenter extends ListenerHolder {
    private final String bindSource = "1";
    /**
     * Holds when the current polling run began, set when the bind URL is opened and reset to 0
     * when the run times out.
     */
    private long bindStartTime;
    private DelayedTaskHandler timer;

    public BindMobilePresenter(LoginCallback listener) {
        this.listener = listener;
        // Each delayed task fires requestBindStatus, so every scheduleCheck call in this class
        // feeds the polling loop.
        timer = new DelayedTaskHandler(new DelayedTaskHandler.DelayedTaskCallback() {
            @Override
            public void onDelayedTask() {
                requestBindStatus();
            }
        });
    }

    /**
     * Either ends polling because the run that began at bindStartTime has expired, or queues one
     * more status check.
     */
    private void checkBindTimeout() {
        if (DelayedTaskHandler.isExpired(bindStartTime)) {
            // Removing pending tasks first keeps a queued check from firing after the view has
            // been told the run timed out.
            timer.removeCallbacksAndMessages(null);
            bindStartTime = 0L;
            ((BindMobileView) listener).onBindTimeout();
        } else {
            timer.scheduleCheck();
        }
    }

    private void requestBindStatus() {
        // Polls the bind status with an empty CheckBindMobileParams request; only this path and
        // startBindMobile start such fetches.
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBindCheck((CheckBindMobileBean) data);
            }

            private void handleBindCheck(CheckBindMobileBean data) {
                // A null timer means clearListener has already run, so a late reply is ignored
                // rather than restarting the loop.
                if (listener == null || timer == null) {
                    return;
                }
                // is_bind is only read when the error code is "0"; any other code is reported and
                // still counts toward the timeout.
                if ("0".equals(data.getMgtvUserCenterErrorCode())) {
                    if ("1".equals(data.getIs_bind())) {
                        // Pending checks are dropped before the profile refresh, so no further
                        // poll follows once binding is seen.
                        timer.removeCallbacksAndMessages(null);
                        updateRelateMobile();
                    } else {
                        checkBindTimeout();
                    }
                } else {
                    UserReportUtil.reportServerError(data, "BM");
                    checkBindTimeout();
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                // A network failure reschedules directly without consulting checkBindTimeout, and
                // it is skipped once teardown has nulled the timer.
                if (timer != null) {
                    UserReportUtil.reportNetworkError(errorObject, "BM");
                    timer.scheduleCheck();
                }
            }
        }, new CheckBindMobileParams.Builder().build());
    }

    /**
     * Entry point of the flow: on error code "0" it shows the bind URL and starts polling, and on
     * "2040341" or "2040342" it reports through onSuccess with status "9" without polling. Any
     * other code goes to onResponse.
     */
    public void startBindMobile() {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBindMobileResult((CheckBindMobileBean) data);
            }

            private void handleBindMobileResult(CheckBindMobileBean data) {
                if (listener == null || timer == null) {
                    return;
                }
                if ("0".equals(data.getMgtvUserCenterErrorCode())) {
                    ((BindMobileView) listener).openBindUrl(data.getBind_url());
                    // Clearing before scheduling leaves a single pending check even if
                    // startBindMobile runs again during a run, and resetting bindStartTime
                    // restarts the timeout window.
                    timer.removeCallbacksAndMessages(null);
                    bindStartTime = DateUtils.now();
                    timer.scheduleCheck();
                } else if ("2040341".equals(data.getMgtvUserCenterErrorCode())
                        || "2040342".equals(data.getMgtvUserCenterErrorCode())) {
                    ((BindMobileView) listener).onSuccess(data.getMgtvUserCenterErrorMsg(), "9");
                } else {
                    // Server errors are reported under the same "BM" tag as every other failure in
                    // this class.
                    UserReportUtil.reportServerError(data, "BM");
                    listener.onResponse(null, data,
                            data.getMgtvUserCenterErrorCode(), data.getMgtvUserCenterErrorMsg());
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                UserReportUtil.reportNetworkError(errorObject, "BM");
                if (listener != null) {
                    listener.onResponse(errorObject, null,
                            ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                }
            }
        }, new CheckBindMobileParams.Builder().build());
    }

    private void updateRelateMobile() {
        // The first stored user supplies the ticket for the refresh; with no stored user, nothing
        // is requested and no view callback fires.
        final UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (userInfo == null) {
            return;
        }
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserInfoResult((UserInfoBean) data);
            }

            private void handleUserInfoResult(UserInfoBean data) {
                if (listener == null) {
                    return;
                }
                // This reply counts as success on "200", unlike the bind-check replies above,
                // which use "0".
                if ("200".equals(data.getMgtvUserCenterErrorCode())) {
                    String relateMobile = data.getRelateMobile();
                    // When the relate mobile is empty, the plain mobile number is stored instead,
                    // so the saved record gets the number the server returned.
                    if (StringUtils.isEmpty(relateMobile)) {
                        relateMobile = data.getMobile();
                    }
                    userInfo.setRelateMobile(relateMobile);
                    AllUserInfoDao.getInstance().updateUserInfo(userInfo);
                    ((BindMobileView) listener).onBindSuccess();
                } else {
                    UserReportUtil.reportServerError(data, "BM");
                    listener.onResponse(null, data,
                            data.getMgtvUserCenterErrorCode(), data.getMgtvUserCenterErrorMsg());
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                UserReportUtil.reportNetworkError(errorObject, "BM");
                if (listener != null) {
                    listener.onResponse(errorObject, null,
                            ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                }
            }
        }, new GetUserInfoByTicketParams.Builder().ticket(userInfo.getTicket()).build());
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // The null check keeps a repeated clearListener from failing, and setting timer to null is
        // what the callbacks test to stop work after teardown.
        if (timer != null) {
            timer.cancelPending();
            timer = null;
        }
    }
}
