/*
 * Sends user-center requests for a ticket's user info and for a card exchange, and turns the
 * replies into calls on the listener held by ListenerHolder. Both requests go through
 * fetchUserRelateInfo, and the params object passed selects the request. Some replies are
 * delivered through CouponCallback methods by casting the listener, so the LoginCallback given to
 * the constructor must also implement CouponCallback.
 */
package usercenter.coupon;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserCouponBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserInfoByTicketParams;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.UserCardExchangeParams;
import usercenter.UserCallback;

/**
 * <p> 优惠券兑换
 */

public class UserCenterPresenter extends ListenerHolder {

    public UserCenterPresenter(LoginCallback listener) {
        this.listener = listener;
    }

    /**
     * 获取userinfo 信息
     *
     * @param ticket
     */
    public void fetchUserInfo(final String ticket) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserInfoBean>() {

            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                // A network failure here is only reported; the listener is not told.
                UserReportUtil.reportNetworkError(errorObject, "V");
            }

            @Override
            public void onSuccess(UserInfoBean result) {
                if (listener == null) {
                    return;
                }
                // Codes 101 and 620 go to the listener's onSuccess with the message and 3; 200
                // does nothing, and any other code is reported as a server error.
                if ("101".equals(result.getMgtvUserCenterErrorCode()) || "620".equals(result.getMgtvUserCenterErrorCode())) {
                    ((CouponCallback) listener).onSuccess(result.getMgtvUserCenterErrorMsg(), "3");
                } else if (!"200".equals(result.getMgtvUserCenterErrorCode())){
                    UserReportUtil.reportServerError(result, "V");
                }
            }
        }, new GetUserInfoByTicketParams.Builder()
                .ticket(ticket)
                .build());
    }

    /**
     * 兑换卡券
     */
    public void exchangeCard(String uuid, String ticket, String card) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserCouponBean>() {
            @Override
            public void onFailure(ErrorObject errorObject, String message) {
                UserReportUtil.reportNetworkError(errorObject, "V");
                if (null != listener) {
                    // Network failures reach the listener with the error object, no bean, and a
                    // code mapped from the error type.
                    listener.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), message);
                }
            }

            @Override
            public void onSuccess(UserCouponBean result) {
                if (null != listener) {
                 // Code 0 delivers the coupon bean, and codes 2040341 and 2040342 go to onSuccess
                 // with 3, as in fetchUserInfo.
                 if ("0".equals(result.getMgtvUserCenterErrorCode())) {
                     ((CouponCallback) listener).onCouponSuccess(result);
                 } else if ("2040341".equals(result.getMgtvUserCenterErrorCode()) || "2040342".equals(result.getMgtvUserCenterErrorCode())) {
                     ((CouponCallback) listener).onSuccess(result.getMgtvUserCenterErrorMsg(), "3");
                 } else {
                     // Any other code is passed on with the bean's status and msg when both are
                     // non-empty, otherwise with the user-center code and message.
                     if (!StringUtils.isEmpty(result.getStatus()) && !StringUtils.isEmpty(result.getMsg())) {
                         listener.onResponse(null, result, result.getStatus(), result.getMsg());
                     } else {
                         listener.onResponse(null, result, result.getMgtvUserCenterErrorCode(), result.getMgtvUserCenterErrorMsg());
                     }
                 }

                }

            }
        }, new UserCardExchangeParams.Builder()
                .uuid(uuid)
                .ticket(ticket)
                .card(card)
                .build());
    }

}
