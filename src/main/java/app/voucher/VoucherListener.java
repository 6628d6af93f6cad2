/*
 * Adds a voucher-list callback to the account result callbacks; VoucherPresenter casts its
 * listener to this type to deliver loaded vouchers.
 */
package app.voucher;

import app.account.AccountResultListener;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherListBean;

public interface VoucherListener extends AccountResultListener {

    /**
     * @param bean 优惠券列表
     */
    void onVoucherLoaded(UserVoucherListBean bean);
}
