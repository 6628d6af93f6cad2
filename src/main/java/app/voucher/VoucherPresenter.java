/*
 * Fetches all of the user's vouchers from the user center and maps the reply onto the listener
 * held via ListenerHolder. Code "200" delivers the list through onVoucherLoaded, and "0636" passes
 * the message to onSuccess with "11". Any other code, and every network failure, is reported with
 * tag "D1" and then passed to onResponse. The listener is read when the reply arrives; if it is
 * null by then, nothing is reported or delivered.
 */
package app.voucher;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherListBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetUserVoucherParams;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;
import usercenter.UserCallback;

public class VoucherPresenter extends ListenerHolder {

    /**
     * The "200" and "0636" branches cast this callback to VoucherListener, so a plain
     * LoginCallback there throws ClassCastException.
     */
    public VoucherPresenter(LoginCallback listener) {
        this.listener = listener;
    }

    /**
     * 查询全部优惠券
     */
    public void loadVouchers() {
        GetUserVoucherParams userVoucherParams =
                new GetUserVoucherParams.Builder().build();

        UserCenter.getInstance()
                .fetchUserRelateInfo(new UserCallback<UserVoucherListBean>() {
                    @Override
                    public void onSuccess(UserVoucherListBean result) {
                        if (listener == null) {
                            return;
                        }

                        // The code is compared as a string, so only an exact "200" counts as a
                        // loaded list.
                        if ("200".equals(result.getMgtvUserCenterErrorCode())) {
                            ((VoucherListener)listener).onVoucherLoaded(result);
                        } else if ("0636".equals(result.getMgtvUserCenterErrorCode())) {
                            ((VoucherListener)listener).onSuccess(result.getMgtvUserCenterErrorMsg(),
                                    "11");
                        } else {
                            UserReportUtil.reportServerError(result, "D1");
                            // Server-side errors go to onResponse with a null error object and
                            // with the result's own code and message.
                            listener.onResponse(null, result, result.getMgtvUserCenterErrorCode(),
                                    result.getMgtvUserCenterErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String msg) {
                        if (listener == null) {
                            return;
                        }
                        UserReportUtil.reportNetworkError(errorObject, "D1");
                        // Network failures go to onResponse with a null result and a code that
                        // ErrorCodeMapper derives from the error type.
                        listener.onResponse(errorObject, null,
                                ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), msg);
                    }
                }, userVoucherParams);
    }
}
