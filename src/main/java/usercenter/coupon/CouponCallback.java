/*
 * Login-result listener that also receives the result of a successful coupon exchange.
 */
package usercenter.coupon;

import app.account.AccountResultListener;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserCouponBean;

public interface CouponCallback extends AccountResultListener {

    void onCouponSuccess(UserCouponBean couponBean);
}
