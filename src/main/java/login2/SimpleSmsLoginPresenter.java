/*
 * Drives a two-step SMS login without an area code. requestSmsCode asks UserCenter to send a code;
 * loginWithMobileCode then submits the phone number and code and, on success, fetches the user's
 * info with the returned ticket. The callback given to the constructor is stored in the inherited
 * listener and cast to SmsCodeView, so it must implement that interface. Requests time themselves
 * from their start and report the elapsed milliseconds with their result through UserReportUtil. A
 * user center code other than "200" counts as a failure and reaches the view through onFailure.
 */
package login2;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.IdentifyCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserIdentifyCodeParams;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginByIdentifyCodeParams;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserInfoSyncer;
import app.usercenter.UserReportUtil;
import usercenter.UserCallback;

public class SimpleSmsLoginPresenter extends ListenerHolder {

    public SimpleSmsLoginPresenter(LoginCallback callback) {
        listener = callback;
    }

    /**
     * 短信验证码登录
     * 1.请求验证码
     * 2.验证码获取成功返回200 then回调给View层UI显示
     *
     * @param mobile     手机号
     */
    public void requestSmsCode(String mobile) {
        // Start time captured before the call; both callbacks report the milliseconds elapsed
        // since it.
        final long t1 = System.currentTimeMillis();
        UserCenter.getInstance().loginRelate(
                new UserCallback<IdentifyCodeBean>() {
                    @Override
                    public void onFailure(ErrorObject error, String msg) {
                        UserReportUtil.reportNetworkError(error, "O");
                        UserReportUtil.reportPaymentEvent("v3/GetMobileCode", "VerifySMSGet",
                                System.currentTimeMillis() - t1, error.getStatusCode() + "", "", "");
                        // Reporting happens before this check, so a detached listener still
                        // produces the network and timing reports.
                        if (listener == null) {
                            return;
                        }
                        ((SmsCodeView) listener).hideLoading();
                        // Loading is hidden before the error is forwarded; onResponse receives the
                        // error type mapped to an app error code.
                        listener.onResponse(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), msg);
                    }

                    @Override
                    public void onSuccess(IdentifyCodeBean bean) {
                        if (listener != null) {
                            // The request itself succeeded. Only user center code "200" means the
                            // code was sent; any other code goes to onFailure with the server's
                            // code and message.
                            if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                                ((SmsCodeView) listener).onSmsCodeSent();
                            } else {
                                ((SmsCodeView) listener).hideLoading();
                                ((SmsCodeView) listener).onFailure(bean.getMgtvUserCenterErrorCode(),
                                        bean.getMgtvUserCenterErrorMsg());
                            }
                        }
                        // Reported whether or not a listener is attached, with "200" as the
                        // transport status and the user center code alongside it.
                        UserReportUtil.reportPaymentEvent("v3/GetMobileCode", "VerifySMSGet",
                                System.currentTimeMillis() - t1, "200",
                                bean.getMgtvUserCenterErrorCode(), "");
                    }
                },
                new UserIdentifyCodeParams.Builder()
                        .mobile(mobile)
                        .build()
        );
    }


    /**
     * 校验手机号和短信验证码
     * 1.校验手机号和短信验证码
     * 2. 请求成功返回200后  返回token  ticket等
     *
     * @param mobile     手机号
     * @param smsCode 短信验证码
     */
    public void loginWithMobileCode(String mobile, String smsCode) {
        final long t1 = System.currentTimeMillis();
        UserCenter.getInstance().loginRelate(
                new UserCallback<UserInfoBean>() {
                    @Override
                    public void onFailure(ErrorObject error, String msg) {
                        UserReportUtil.reportNetworkError(error, "O");
                        UserReportUtil.reportPaymentEvent("MobileCodeLogin", "DoLogin",
                                System.currentTimeMillis() - t1, error.getStatusCode() + "",
                                "", "2");
                        if (listener == null) {
                            return;
                        }
                        listener.onResponse(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), msg);
                    }

                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (listener != null) {
                            if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                                // The ticket from the login response is used to fetch full user
                                // info, and the listener receives that later result.
                                UserInfoSyncer.fetchUserInfoForced(bean.getTicket(), listener, "O");
                            } else {
                                ((SmsCodeView) listener).onFailure(
                                        bean.getMgtvUserCenterErrorCode(),
                                        bean.getMgtvUserCenterErrorMsg());
                            }
                            // Unlike requestSmsCode, this success timing event is reported only
                            // while a listener is attached.
                            UserReportUtil.reportPaymentEvent("MobileCodeLogin", "DoLogin",
                                    System.currentTimeMillis() - t1, "200",
                                    bean.getMgtvUserCenterErrorCode(), "2");

                        }
                    }
                },
                new UserLoginByIdentifyCodeParams.Builder()// 使用了短信验证码Builder
                        .mobile(mobile)
                        .mobilecode(smsCode)
                        .build()
        );
    }
}
