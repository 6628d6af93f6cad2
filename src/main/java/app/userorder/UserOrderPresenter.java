/*
 * Loads a user's purchase orders in two steps. loadOrders first resolves the client IP through
 * ClientIpFetcher, then requestOrderList asks UserCenter for the page of orders. Results go to the
 * inherited listener that the constructor sets. Because the "200" and "0636" paths cast it to
 * OrderListCallback, the LoginCallback passed in must also implement that interface. Failures are
 * reported through UserReportUtil with tag "T" before the listener is told.
 */
package app.userorder;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.userauth.ClientIpFetcher;
import app.usercenter.UserReportUtil;
import app.util2.StringUtils;
import usercenter.UserCallback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ClientInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserOrderListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserPurchaseParams;

public class UserOrderPresenter extends ListenerHolder {

    public UserOrderPresenter(LoginCallback callback) {
        super.listener = callback;
    }

    private void requestOrderList(String uuid, String ticket, int page, String ip) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String extra) {
                // "t" is appended to the URL before reporting, and the listener gets the mapped
                // error code along with the extra text.
                errorObject.setUrl(StringUtils.appendToUrl(errorObject.getUrl(), "t"));
                UserReportUtil.reportNetworkError(errorObject, "T");
                if (listener != null) {
                    listener.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), extra);
                }
            }

            @Override
            public void onSuccess(Object result) {
                UserOrderListBean bean = (UserOrderListBean) result;
                if (listener != null) {
                    // Code "200" delivers the list, and "0636" goes to onSuccess with the server
                    // message and "5". Any other code is reported as a server error and passed to
                    // onResponse.
                    if ("200".equals(bean.getMgtvUserCenterErrorCode())) {
                        ((OrderListCallback)listener).onOrderList(bean);
                    } else if ("0636".equals(bean.getMgtvUserCenterErrorCode())) {
                        ((OrderListCallback)listener).onSuccess(bean.getMgtvUserCenterErrorMsg(), "5");
                    } else {
                        bean.setReportRequestUrl(StringUtils.appendToUrl(bean.getReportRequestUrl(), "t"));
                        UserReportUtil.reportServerError(bean, "T");
                        listener.onResponse(null, bean, bean.getMgtvUserCenterErrorCode(), bean.getMgtvUserCenterErrorMsg());
                    }
                }
            }
        }, new GetUserPurchaseParams.Builder().ip(ip).uuid(uuid).ticket(ticket).page(page + "").build());
    }

    // Resolves the client IP first, then requests the order list with it.
    public void loadOrders(final String uuid, final String ticket, final int page) {
        ClientIpFetcher.fetchClientInfo(new ClientIpFetcher.ClientInfoCallback() {
            @Override
            public void onResult(String ip, ClientInfoBean clientInfo, ErrorObject errorObject, int resultFrom) {
                // The order request runs only while a listener is set, whatever ip holds. The IP
                // lookup is then reported as a server error when resultFrom is 1 with clientInfo,
                // or as a network error when it is 2 with errorObject.
                if (listener != null) {
                    requestOrderList(uuid, ticket, page, ip);
                }
                if (resultFrom == 1 && clientInfo != null) {
                    UserReportUtil.reportServerError(clientInfo, "T");
                } else if (resultFrom == 2 && errorObject != null) {
                    UserReportUtil.reportNetworkError(errorObject, "T");
                }
            }
        });
    }
}
