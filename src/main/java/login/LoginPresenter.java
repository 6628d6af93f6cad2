/*
 * Drives login by QR-code polling and by mobile number with password and SMS code, and loads SMS
 * area codes, reporting results to the listener kept by ListenerHolder. The constructor wires a
 * DelayedTaskHandler whose task runs startPolling, so every poll that is neither finished nor
 * stopped schedules the next through scheduleCheck. The loop ends when login succeeds, the server
 * answers 10045, or a failure arrives after the polling window has expired. clearListener ends it
 * by clearing pending tasks and dropping the handler, and every callback checks for a null handler
 * or listener before acting. The listener is cast to WeChatLoginView for view calls, so it must be
 * of that type.
 */
package login;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserInfoSyncer;
import app.usercenter.UserReportUtil;
import app.userauth.DelayedTaskHandler;
import app.util2.DateUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import app.wechatlogin.WeChatLoginView;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserPollingQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginByPwdParams;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginPollingParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UserSmsAreaCodeParams;
import usercenter.UserCallback;

import java.util.List;

public class LoginPresenter extends ListenerHolder {
    /**
     * Area codes cached after the first successful fetch; later loadAreaCodes calls show them
     * without a request.
     */
    private List areaCodes;
    /**
     * Code sent with every poll request.
     */
    private String pollingCode;
    /**
     * Start of the current polling session, or 0 when none is running; startPolling sets it only
     * when it is 0, so retries keep the original start that DelayedTaskHandler.isExpired measures
     * against.
     */
    private long pollingStartTime;
    private DelayedTaskHandler pollingHandler;

    public LoginPresenter(final LoginCallback listener) {
        super.listener = listener;
        // Each delayed task fires another poll, so scheduleCheck is what keeps polling going.
        pollingHandler = new DelayedTaskHandler(new DelayedTaskHandler.DelayedTaskCallback() {
            @Override
            public void onDelayedTask() {
                startPolling();
            }
        });
    }

    private void stopPolling() {
        // Resetting the start time lets the next startPolling begin a fresh window.
        pollingStartTime = 0;
        ((WeChatLoginView) listener).onPollingStopped();
        // Clears the handler's pending tasks so no further poll fires after stopping.
        pollingHandler.removeCallbacksAndMessages(null);
    }

    private void startPolling() {
        // Measures this one request's duration for the report, apart from the session start below.
        long startTime = System.currentTimeMillis();
        if (pollingStartTime == 0) {
            pollingStartTime = DateUtils.now();
        }
        UserCallback callback = new UserCallback<UserPollingQrcodeBean>() {

            @Override
            public void onFailure(final ErrorObject errorObject, final String tag) {
                // The presenter may have been cleared while the request was in flight; the result
                // is then dropped.
                if (pollingHandler == null || listener == null) {
                    return;
                }
                // Network failures are retried until the window counted from pollingStartTime
                // expires; only then is the error reported and polling stopped.
                if (DelayedTaskHandler.isExpired(pollingStartTime)) {
                    UserReportUtil.reportNetworkError(errorObject, "O");
                    stopPolling();
                } else {
                    pollingHandler.scheduleCheck();
                }
            }

            @Override
            public void onSuccess(final UserPollingQrcodeBean info) {
                if (listener == null || pollingHandler == null) {
                    return;
                }
                // Server code 200 with status 201 and a ticket means the scan was confirmed: user
                // info is fetched with the ticket and polling ends without onPollingStopped. Code
                // 200 with any other status keeps polling.
                if ("200".equals(info.getMgtvUserCenterErrorCode())) {
                    if ("201".equals(info.getStatusCode()) && !StringUtils.isEmpty(info.getTicket())) {
                        UserInfoSyncer.fetchUserInfoForced(info.getTicket(), listener, "O");
                        pollingHandler.removeCallbacksAndMessages(null);
                        pollingStartTime = 0;
                        UserReportUtil.reportPaymentEvent("Polling", "DoLogin",
                                System.currentTimeMillis() - startTime, "200", info.getMgtvUserCenterErrorCode(), "1");
                    } else {
                        pollingHandler.scheduleCheck();
                    }
                } else if ("10045".equals(info.getMgtvUserCenterErrorCode())) {
                    stopPolling();
                } else {
                    pollingHandler.scheduleCheck();
                }
            }
        };
        UserLoginPollingParams params = new UserLoginPollingParams.Builder().pollingCode(pollingCode).build();
        UserCenter.getInstance().loginRelate(callback, params);
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // A null handler marks the presenter as cleared, and the poll callbacks check for it and
        // stop.
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
            pollingHandler = null;
        }
    }

    public void loadAreaCodes() {
        // A cached list is shown at once; failures leave the cache null, so the fetch repeats
        // until one succeeds.
        if (areaCodes != null) {
            ((WeChatLoginView) listener).showUserList(areaCodes);
            return;
        }
        // The fetch is started from the main thread.
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                UserCallback callback = new UserCallback<SmsAreaCodeBean>() {

                    // Failures are ignored; the view gets nothing and the next call tries again.
                    @Override
                    public void onFailure(final ErrorObject errorObject, final String tag) {
                    }

                    @Override
                    public void onSuccess(final SmsAreaCodeBean result) {
                        // The result is cached only while a listener is still attached.
                        if (listener != null) {
                            areaCodes = result.getData();
                            ((WeChatLoginView) listener).showUserList(areaCodes);
                        }
                    }
                };
                UserSmsAreaCodeParams params = new UserSmsAreaCodeParams.Builder().build();
                UserCenter.getInstance().fetchUserRelateInfo(callback, params);
            }
        });
    }

    public void loginByPassword(final String mobile, final String password, final String code) {
        // Start time for the duration reported with the login event.
        long startTime = System.currentTimeMillis();
        UserCallback callback = new UserCallback<UserInfoBean>() {

            @Override
            public void onFailure(final ErrorObject errorObject, final String tag) {
                UserReportUtil.reportNetworkError(errorObject, "O");
                // The reported duration covers request to callback, and the transport status code
                // is passed as text.
                UserReportUtil.reportPaymentEvent("Login", "DoLogin", System.currentTimeMillis() - startTime, errorObject.getStatusCode() + "", "", "1");
                if (listener != null) {
                    // The error type is mapped to a login error code before it reaches the
                    // listener.
                    listener.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), tag);
                }
            }

            @Override
            public void onSuccess(final UserInfoBean userInfoBean) {
                if (listener != null) {
                    // "200" goes on to fetch VIP info for the converted user; any other server
                    // code and its message go to onFailure.
                    if ("200".equals(userInfoBean.getMgtvUserCenterErrorCode())) {
                        UserInfoSyncer.fetchVipInfoInternal(AllUserInfoDao.getInstance().changeBeanToUserInfo(userInfoBean),
                                listener, "O", true);
                    } else {
                        ((WeChatLoginView) listener).onFailure(userInfoBean.getMgtvUserCenterErrorCode(), userInfoBean.getMgtvUserCenterErrorMsg());
                    }
                    // The event is reported with transport status "200" on both branches,
                    // alongside the server code.
                    UserReportUtil.reportPaymentEvent("Login", "DoLogin", System.currentTimeMillis() - startTime, "200", userInfoBean.getMgtvUserCenterErrorCode(), "1");
                }
            }
        };
        UserCenter.getInstance().loginRelate(callback, new UserLoginByPwdParams.Builder().mobile(mobile).smscode(code).password(password).build());
    }
}
