/*
 * Drives a QR-code login. requestQrCode asks the user center for a code, shows its URL through the
 * listener and starts polling for the result. Each poll either ends with a ticket, which starts a
 * forced user-info fetch, or reschedules through the DelayedTaskHandler, whose callback calls
 * pollLoginResult again. Polling stops when the start time counts as expired, or on code
 * "2040503", and then the view gets onPollingStopped. The listener is cast to WeChatLoginView, so
 * it must implement it, and clearListener cancels pending polls and drops the timer.
 */
package app.wechatlogin;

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
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserQrConnectWeChartBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserWeChartPollingQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserQrWechartConnectParams;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserWeChartLoginPollingParams;

import usercenter.UserCallback;

public class WeChatLoginPresenter extends ListenerHolder {
    /**
     * Built from the device MAC via addMacPrefix and sent as uuid in both requests.
     */
    private String uuid;
    /**
     * Taken from the QR reply; each poll sends it.
     */
    protected String pollingCode;
    private DelayedTaskHandler timer;
    /**
     * Start time of the current polling run for the expiry checks; reset to zero when polling
     * stops.
     */
    private long startTime;

    public WeChatLoginPresenter(LoginCallback loginCallback) {
        this.listener = loginCallback;
        uuid = StarcoreUserSync.addMacPrefix(DeviceInfo.getMacAddress());
        timer = new DelayedTaskHandler(new DelayedTaskHandler.DelayedTaskCallback() {
            @Override
            public void onDelayedTask() {
                pollLoginResult();
            }
        });
    }

    /**
     * Resets the start time, notifies the view and cancels any queued poll.
     */
    private void stopPolling() {
        startTime = 0;
        ((WeChatLoginView) this.listener).onPollingStopped();
        timer.removeCallbacksAndMessages(null);
    }

    /**
     * Stores the code and start time before the first poll, because the poll reads both.
     */
    private void onQrCodeReceived(String url, String rcode) {
        ((WeChatLoginView) this.listener).showQrCode(url);
        pollingCode = rcode;
        startTime = DateUtils.now();
        pollLoginResult();
    }

    private void pollLoginResult() {
        // 发起请求
        final long startTime = System.currentTimeMillis();
        // The local startTime shadows the field and only times this request for reporting; expiry
        // checks use WeChatLoginPresenter.this.startTime.
        UserCenter.getInstance().loginRelate(new UserCallback<UserWeChartPollingQrcodeBean>() {
            @Override
            public void onSuccess(UserWeChartPollingQrcodeBean data) {
                handleResult(data);
            }

            /**
             * 处理轮询二维码的结果。
             * @param result
             *         发起二维码请求后的响应数据
             */
            private void handleResult(UserWeChartPollingQrcodeBean result) {
                // clearListener nulls the timer, so a reply that arrives afterwards is dropped.
                if (listener == null || timer == null)
                    return;

                // A "200" reply with a ticket cancels queued polls and reports the elapsed time.
                // Without a ticket, polling continues until expiry. Other codes stop on "2040503"
                // or on expiry, and otherwise retry.
                if ("200".equals(result.getMgtvUserCenterErrorCode())) { // 请求成功
                    if (!StringUtils.isEmpty(result.getTicket())) { // 成功的返回
                        final String ticket = result.getTicket();
                        UserInfoSyncer.fetchUserInfoForced(ticket, listener, "O");
                        timer.removeCallbacksAndMessages(null);
                        UserReportUtil.reportPaymentEvent("GetQrcodeResult",
                            "DoLogin", System.currentTimeMillis() - startTime,
                            "200", result.getMgtvUserCenterErrorCode(),
                            "101");
                    } else {
                        if (DelayedTaskHandler.isExpired(WeChatLoginPresenter.this.startTime)) {
                            // 超时时间
                            stopPolling();
                        } else {
                            timer.scheduleCheck(); // 继续轮询
                        }
                    }
                } else if ("2040503".equals(result.getMgtvUserCenterErrorCode()) || DelayedTaskHandler.isExpired(WeChatLoginPresenter.this.startTime)) {
                    stopPolling();
                } else {
                    timer.scheduleCheck();
                }
            }

            @Override
            public void onFailure(ErrorObject errorObject, String tag) {
                // Request failures keep retrying until expiry, then report the network error and
                // stop.
                if (timer != null && listener != null) {
                    if (DelayedTaskHandler.isExpired(WeChatLoginPresenter.this.startTime)) { // 轮询超时
                        UserReportUtil.reportNetworkError(errorObject, "O");
                        stopPolling();
                    } else {
                        timer.scheduleCheck(); // 重试
                    }
                }
            }

        }, new UserWeChartLoginPollingParams.Builder().uuid(uuid).pollingCode(pollingCode).build());
    }

    /**
     * Cancels queued polls and nulls the timer, which the poll callbacks check before acting.
     */
    @Override
    public void clearListener() {
        super.clearListener();
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
            timer = null;
        }
    }

    /**
     * 生成二维码
     */
    public void requestQrCode() {
        // Times this request for the QrConnect report, which is sent after either outcome.
        final long startTime = System.currentTimeMillis();
        UserCenter.getInstance().loginRelate(new UserCallback<UserQrConnectWeChartBean>() {
            @Override
            public void onSuccess(UserQrConnectWeChartBean result) {
                // Once the listener is cleared, the reply is ignored and nothing is reported.
                if (listener == null)
                    return;

                if ("200".equals(result.getMgtvUserCenterErrorCode())) {
                    onQrCodeReceived(result.getUrl(), result.getRCode());
                } else {
                    // A reply other than "200" reports the server error and shows no code.
                    UserReportUtil.reportServerError(result, "O");
                }

                UserReportUtil.reportPaymentEvent("QrConnect", "EnterThirdLogin",
                    System.currentTimeMillis() - startTime, "200",
                    result.getMgtvUserCenterErrorCode(), "101");
            }

            @Override
            public void onFailure(ErrorObject errorObject, String tag) {
                // Failure reports use the error's status code and an empty result code.
                UserReportUtil.reportNetworkError(errorObject, "O");
                UserReportUtil.reportPaymentEvent("QrConnect", "EnterThirdLogin",
                    System.currentTimeMillis() - startTime, errorObject.getStatusCode() + "", "", "101");
            }
        }, new UserQrWechartConnectParams.Builder().uuid(uuid).build());
    }

}
