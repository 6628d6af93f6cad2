/*
 * Defines the view callbacks a pay presenter drives: loading state, network-error and check-retry
 * signals, success or failure, a VIP entry, the QR code, and error tips given as a product id plus
 * string resource id.
 */
package app.pay;

import app.paycenter.PayCenterCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterQrcodeBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;

public interface PayView extends PayCenterCallback {

    void showLoading();

    void hideLoading();

    void onNetworkError();

    void onPayCheckRetry();

    void onPaySuccess();

    void showPayFailed(String code);

    void showVipEntry(VipDynamicEntryBean vipDynamicEntryBean);

    void showQrcode(String str, PayCenterQrcodeBean payCenterQrcodeBean);

    void showErrorTip(String str, int i);
}
