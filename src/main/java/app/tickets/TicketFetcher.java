/*
 * Queries a user's remaining tickets and forwards the result to the listener held by
 * ListenerHolder. Code "0" delivers the bean through onTicketsLoaded, and codes "2040341" and
 * "2040342" call onSuccess with the server message and "4". Any other code is reported and passed
 * to onResponse with the bean. Network failures are reported and passed on with a mapped error
 * code.
 */
package app.tickets;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserRemainTicketsParams;

import usercenter.UserCallback;

/**
 * 券抽取类
 *
 */
public class TicketFetcher extends ListenerHolder {

    /**
     * Stored in the base field. The first two success branches cast it to TicketCallback, so the
     * listener must implement that interface.
     */
    public TicketFetcher(LoginCallback listener) {
        super.listener = listener;
    }

    /**
     * 查询剩余的券
     */
    public void fetchRemainTickets(final String uuid, final String ticket) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserTicketsListBean>() {
            @Override
            public void onSuccess(UserTicketsListBean bean) {
                // With a null listener the response is dropped and server errors are not reported,
                // whereas network failures are reported before the null check.
                if (null != listener) {
                    if ("0".equals(bean.getMgtvUserCenterErrorCode())) {
                        ((TicketCallback) listener).onTicketsLoaded(bean);
                    } else if ("2040341".equals(bean.getMgtvUserCenterErrorCode())
                            || "2040342".equals(bean.getMgtvUserCenterErrorCode())) {
                        ((TicketCallback) listener).onSuccess(bean.getMgtvUserCenterErrorMsg(), "4");
                    } else {
                        UserReportUtil.reportServerError(bean, "S");
                        listener.onResponse(null, bean, bean.getMgtvUserCenterErrorCode(), bean.getMgtvUserCenterErrorMsg());
                    }
                }
            }

            @Override
            public void onFailure(ErrorObject error, String s) {
                UserReportUtil.reportNetworkError(error, "S");
                if (null != listener) {
                    // Gets the error code mapped from the error type, plus the failure message s.
                    listener.onResponse(error, null, ErrorCodeMapper.getErrorCode(error.getErrorType()), s);
                }
            }
        }, new GetUserRemainTicketsParams.Builder().uuid(uuid).ticket(ticket).build());
    }
}
