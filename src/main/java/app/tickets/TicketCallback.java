package app.tickets;

import app.account.AccountResultListener;

import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;

/**
 * 券相关回调接口
 *
 */
public interface TicketCallback extends AccountResultListener {
    /**
     * 券信息回调
     * @param info 券信息
     */
    void onTicketsLoaded(UserTicketsListBean info);
}
