/*
 * Fetches one page of the user's used tickets through the user center and routes the result to the
 * held listener. Error code "0" delivers the list through onTicketsLoaded; codes 2040341 and
 * 2040342 go to onSuccess with the server message and "6"; any other code is reported as a server
 * error and passed to onResponse with the code and message. A network failure is reported and
 * passed to onResponse with a code mapped from its error type. Nothing is delivered once the
 * listener is null, and the listener must implement UsedTicketsCallback for the success paths to
 * reach it.
 */
package ticket;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserTicketsListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUsedTicketsParams;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;

import usercenter.UserCallback;

public class UsedTicketsPresenter extends ListenerHolder {

    public UsedTicketsPresenter(LoginCallback listener) {
        // Stored as a LoginCallback but cast to UsedTicketsCallback when results arrive.
        this.listener = listener;
    }

    public void fetchUsedTickets(String uuid, String token, int page) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            public void handleTickets(UserTicketsListBean res) {
                if (listener != null) {
                    if ("0".equals(res.getMgtvUserCenterErrorCode())) {
                        ((UsedTicketsCallback)listener).onTicketsLoaded(res);
                    } else if (!"2040341".equals(res.getMgtvUserCenterErrorCode()) &&
                               !"2040342".equals(res.getMgtvUserCenterErrorCode())) {
                        UserReportUtil.reportServerError(res, "S");
                        listener.onResponse(null, res, res.getMgtvUserCenterErrorCode(),
                                res.getMgtvUserCenterErrorMsg());
                    } else {
                        ((UsedTicketsCallback)listener).onSuccess(res.getMgtvUserCenterErrorMsg(), "6");
                    }
                }
            }
            @Override
            public void onSuccess(Object res) {
                // The result is cast to the tickets bean, so the callback must deliver that type.
                handleTickets((UserTicketsListBean)res);
            }
            @Override
            public void onFailure(ErrorObject err, String msg) {
                UserReportUtil.reportNetworkError(err, "S");
                if (listener != null) {
                    listener.onResponse(err, null, ErrorCodeMapper.getErrorCode(err.getErrorType()), msg);
                }
            }
        }, new GetUsedTicketsParams.Builder()
                .uuid(uuid)
                .ticket(token)
                .page(String.valueOf(page))
                .build());
    }
}
