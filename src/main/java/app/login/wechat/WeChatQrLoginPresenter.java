/*
 * Drives WeChat QR-code login. startQrConnect requests a QR code for this device's prefixed MAC,
 * and onQrcodeReady passes the URL to the view and starts polling with the returned code. Each
 * poll response either completes login by fetching user info for the ticket, schedules another
 * poll through pollingHandler, or stops and reports a timeout. clearListener cancels queued polls
 * and drops the handler, and both poll callbacks check listener and handler so that late responses
 * are ignored.
 */
package app.login.wechat;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.userauth.DelayedTaskHandler;
import app.userauth.StarcoreUserSync;
import app.usercenter.UserInfoSyncer;
import app.usercenter.UserReportUtil;
import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserQrConnectWeChartBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserWeChartPollingQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserQrWechartConnectParams;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserWeChartLoginPollingParams;

import usercenter.UserCallback;

/**
 * 微信登录
 */
public class WeChatQrLoginPresenter extends ListenerHolder {

    /**
     * Each delayed task runs startPolling again; scheduleCheck arms it and
     * removeCallbacksAndMessages cancels it.
     */
    private DelayedTaskHandler pollingHandler;

    /**
     * Device identifier sent with both the QR-connect and polling requests.
     */
    private String uuid;
    protected String pollingCode;
    /**
     * Set by onQrcodeReady, tested through DelayedTaskHandler.isExpired, and reset to 0 by
     * stopPolling.
     */
    private long expireTime;

    public WeChatQrLoginPresenter(LoginCallback callback) {
        // The callback is later cast to LoginPollingView, so it has to implement that interface.
        listener = callback;
        uuid = StarcoreUserSync.addMacPrefix(DeviceInfo.getMac());
        pollingHandler = new DelayedTaskHandler(new DelayedTaskHandler.DelayedTaskCallback() {
            @Override
            public void onDelayedTask() {
                WeChatQrLoginPresenter.this.startPolling();
            }
        });
    }

    @Override
    public void clearListener() {
        // After this, queued polls are cancelled and any poll response still in flight sees a null
        // handler and does nothing.
        super.clearListener();
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
            pollingHandler = null;
        }
    }

    public void saveUserInfo(UserInfoBean weChartBean) {
        // Converts the bean to the stored user form and fetches VIP info with source tag O,
        // reporting to the same listener.
        UserInfoSyncer.fetchVipInfoInternal(AllUserInfoDao.getInstance().changeBeanToUserInfo(weChartBean), listener, "O", true);
    }

    public void startQrConnect() {
        // 数据上报---获取二维码接口
        long startTime = System.currentTimeMillis();
        // Elapsed time since startTime is reported with each outcome. A failure only reports and
        // shows no QR code, and a success with a non-200 user-center code reports a server error
        // without polling.
        UserCallback<UserQrConnectWeChartBean> callback = new UserCallback<UserQrConnectWeChartBean>() {
            @Override
            public void onFailure(ErrorObject errorObject, String s) {
                UserReportUtil.reportNetworkError(errorObject, "O");
                long time = System.currentTimeMillis() - startTime;
                UserReportUtil.reportPaymentEvent("QrConnect", "EnterThirdLogin", time, errorObject.getStatusCode()+"", "", "101");
            }

            @Override
            public void onSuccess(UserQrConnectWeChartBean userQrConnectWeChartBean) {
                if (listener != null) {
                    if ("200".equals(userQrConnectWeChartBean.getMgtvUserCenterErrorCode())) {
                        onQrcodeReady(userQrConnectWeChartBean.getUrl(), userQrConnectWeChartBean.getRCode());
                    } else {
                        UserReportUtil.reportServerError(userQrConnectWeChartBean, "O");
                    }
                    long time = System.currentTimeMillis() - startTime;
                    UserReportUtil.reportPaymentEvent("QrConnect", "EnterThirdLogin", time, "200", userQrConnectWeChartBean.getMgtvUserCenterErrorCode(), "101");
                }
            }
        };
        UserCenter.getInstance().loginRelate(callback, new UserQrWechartConnectParams.Builder().uuid(uuid).build());
    }

    private void onQrcodeReady(String url, String pollingCode) {
        ((LoginPollingView) listener).showQrcodeUrl(url);
        this.pollingCode = pollingCode;
        // Marks when the QR code arrived; isExpired measures from this moment to decide when
        // polling gives up.
        this.expireTime = DateUtils.now();
        startPolling();
    }

    private void startPolling() {
        // Each call sends one polling request; further requests come only through scheduleCheck.
        final long startTime = System.currentTimeMillis();
        UserCallback<UserWeChartPollingQrcodeBean> callback = new UserCallback<UserWeChartPollingQrcodeBean>() {
            @Override
            public void onFailure(ErrorObject errorObject, String s) {
                if (pollingHandler != null && listener != null) {
                    // Network failures retry until expiry, then report the error and stop.
                    if (DelayedTaskHandler.isExpired(expireTime)) {
                        UserReportUtil.reportNetworkError(errorObject, "O");
                        stopPolling();
                    } else {
                        pollingHandler.scheduleCheck();
                    }
                }
            }

            @Override
            public void onSuccess(UserWeChartPollingQrcodeBean userWeChartQrcodeBean) {
                if (listener != null && pollingHandler != null) {
                    if ("200".equals(userWeChartQrcodeBean.getMgtvUserCenterErrorCode())) {
                        // A 200 response with a ticket completes login and cancels queued polls
                        // without calling onLoginTimeout; a 200 without a ticket keeps polling
                        // until expiry.
                        if(!StringUtils.isEmpty(userWeChartQrcodeBean.getTicket())) {
                            UserInfoSyncer.fetchUserInfoForced(userWeChartQrcodeBean.getTicket(), listener, "O");
                            pollingHandler.removeCallbacksAndMessages(null);
                            long time = System.currentTimeMillis() - startTime;
                            UserReportUtil.reportPaymentEvent("GetQrcodeResult", "DoLogin", time, "200", userWeChartQrcodeBean.getMgtvUserCenterErrorCode(), "101");
                        } else {
                            if (DelayedTaskHandler.isExpired(expireTime)) {
                                stopPolling();
                            } else {
                                pollingHandler.scheduleCheck();
                            }
                        }
                    } else {
                        // Code 2040503 stops polling at once, as does expiry; any other non-200
                        // code polls again.
                        if ("2040503".equals(userWeChartQrcodeBean.getMgtvUserCenterErrorCode())
                                || DelayedTaskHandler.isExpired(expireTime)) {
                            stopPolling();
                        } else {
                            pollingHandler.scheduleCheck();
                        }
                    }

                }
            }
        };
        UserCenter.getInstance().loginRelate(callback, new UserWeChartLoginPollingParams.Builder().uuid(uuid).pollingCode(pollingCode).build());
    }

    private void stopPolling() {
        // Every stop, including the 2040503 case, clears expireTime, tells the view onLoginTimeout
        // and cancels queued polls.
        expireTime = 0;
        ((LoginPollingView) listener).onLoginTimeout();
        pollingHandler.removeCallbacksAndMessages(null);
    }
}
