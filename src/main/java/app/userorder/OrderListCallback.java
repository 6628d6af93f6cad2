/*
 * Listener that, besides the AccountResultListener callbacks, receives a successfully fetched
 * order list.
 */
package app.userorder;

import app.account.AccountResultListener;

import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserOrderListBean;

public interface OrderListCallback extends AccountResultListener {
    void onOrderList(UserOrderListBean orderListBean);
}
