/*
 * Drives SMS login with a selectable area code. loadAreaCodes fetches the area-code list and
 * caches it for later calls, and verifySmsCode asks UserCenter to send a code. loginByMobileCode
 * then submits the phone number, area code and code, and afterwards fetches user info with the
 * returned ticket. The callback passed to the constructor becomes the inherited listener and is
 * cast to AreaCodeView, so it must implement that interface. Requests report their elapsed time
 * and result through UserReportUtil, and a user center code other than "200" is treated as a
 * failure sent to the view's onFailure.
 */
package login2;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.IdentifyCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.SmsAreaCodeBean;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserIdentifyCodeParams;
import com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginByIdentifyCodeParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UserSmsAreaCodeParams;

import java.util.List;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserInfoSyncer;
import app.usercenter.UserReportUtil;
import app.util2.TaskExecutors;
import usercenter.UserCallback;

public class SmsLoginPresenter extends ListenerHolder {

    /**
     * Area-code list from the last successful fetch, kept as a raw List. It is null until that
     * fetch, and no method here clears it.
     */
    private List areaCodes;

    public SmsLoginPresenter(LoginCallback callback) {
        this.listener = callback;
    }

    public void loadAreaCodes() {
        // A cached list is shown at once without a network call; the listener must be non-null on
        // this path.
        List cached = this.areaCodes;
        if (cached != null) {
            ((AreaCodeView) listener).showAreaCodes(cached);
            return;
        }

        // The fetch is started on a worker. On failure nothing is shown and the cache stays
        // null, so the next call tries again.
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<SmsAreaCodeBean>() {
                    @Override
                    public void onSuccess(SmsAreaCodeBean data) {
                        if (listener != null) {
                            // The cache is filled only when a listener is attached at success
                            // time. Otherwise the list is dropped, and the next loadAreaCodes call
                            // fetches again.
                            areaCodes = data.getData();
                            ((AreaCodeView) listener).showAreaCodes(areaCodes);
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject error, String msg) {
                    }
                }, new UserSmsAreaCodeParams.Builder().build());
            }
        });
    }

    /**
     * 短信验证码登录
     * 1.请求验证码
     * 2.验证码获取成功返回200 then回调给View层UI显示
     *
     * @param mobileCode 区号
     * @param mobile     手机号
     */
    public void verifySmsCode(String mobileCode, String mobile) {
        // Start time for the elapsed milliseconds reported by both callbacks.
        final long requestStart = System.currentTimeMillis();
        UserCenter.getInstance()
                .loginRelate(new UserCallback<IdentifyCodeBean>() {
                                 @Override
                                 public void onFailure(ErrorObject error, String msg) {
                                     UserReportUtil.reportNetworkError(error, "O");
                                     // Network and timing reports are sent before the listener
                                     // check, so they go out even if the view has detached.
                                     UserReportUtil.reportPaymentEvent("v3/GetMobileCode", "VerifySMSGet",
                                             System.currentTimeMillis() - requestStart, error.getStatusCode() + "", "", "");
                                     if (listener == null) {
                                         return;
                                     }
                                     ((AreaCodeView) listener).hideLoading();
                                     // Loading is hidden first, then the error is forwarded with
                                     // its type mapped by ErrorCodeMapper to an app error code.
                                     listener.onResponse(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), msg);
                                 }

                                 @Override
                                 public void onSuccess(IdentifyCodeBean bean) {
                                     if (listener != null) {
                                         // Only user center code "200" means a code was sent.
                                         // Example: a response carrying any other code hides
                                         // loading and passes that code and its message to
                                         // onFailure.
                                         if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                                             ((AreaCodeView) listener).onSmsCodeSent();
                                         } else {
                                             ((AreaCodeView) listener).hideLoading();
                                             ((AreaCodeView) listener).onFailure(bean.getMgtvUserCenterErrorCode(),
                                                     bean.getMgtvUserCenterErrorMsg());
                                         }
                                     }
                                     UserReportUtil.reportPaymentEvent("v3/GetMobileCode", "VerifySMSGet",
                                             System.currentTimeMillis() - requestStart, "200",
                                             bean.getMgtvUserCenterErrorCode(), "");
                                 }
                             },
                        new UserIdentifyCodeParams.Builder()
                                .smscode(mobileCode)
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
     * @param mobileCode 区号
     * @param token      token字段
     */
    public void loginByMobileCode(String mobile, String mobileCode, String token) {
        // Start time for the elapsed milliseconds in the DoLogin timing reports.
        final long requestStart = System.currentTimeMillis();
        UserCenter.getInstance()
                .loginRelate(new UserCallback<UserInfoBean>() {
                                 @Override
                                 public void onFailure(ErrorObject error, String msg) {
                                     UserReportUtil.reportNetworkError(error, "O");
                                     UserReportUtil.reportPaymentEvent("MobileCodeLogin", "DoLogin",
                                             System.currentTimeMillis() - requestStart, error.getStatusCode() + "",
                                             "", "2");
                                     if (listener == null) {
                                         return;
                                     }
                                     // Unlike verifySmsCode, no loading is hidden here; the mapped
                                     // error code and message go straight to onResponse.
                                     listener.onResponse(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), msg);
                                 }

                                 @Override
                                 public void onSuccess(UserInfoBean bean) {
                                     if (listener != null) {
                                         if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                                             // On success the login ticket is used to fetch user
                                             // info, and the listener receives that result.
                                             UserInfoSyncer.fetchUserInfoForced(bean.getTicket(), listener, "O");
                                         } else {
                                             ((AreaCodeView) listener).onFailure(
                                                     bean.getMgtvUserCenterErrorCode(),
                                                     bean.getMgtvUserCenterErrorMsg());
                                         }
                                         // This success report is sent only while a listener is
                                         // attached.
                                         UserReportUtil.reportPaymentEvent("MobileCodeLogin", "DoLogin",
                                                 System.currentTimeMillis() - requestStart, "200",
                                                 bean.getMgtvUserCenterErrorCode(), "2");

                                     }
                                 }
                             },
                        new UserLoginByIdentifyCodeParams.Builder()
                                .mobile(mobile)
                                .smscode(token)
                                .mobilecode(mobileCode)
                                .build()
                );
    }
}
