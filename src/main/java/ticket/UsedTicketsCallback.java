/*
 * Account result listener that also receives the loaded used-tickets list.
 */
package ticket;

import app.account.AccountResultListener;

import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;

public interface UsedTicketsCallback extends AccountResultListener {
    void onTicketsLoaded(UserTicketsListBean bean);
}
