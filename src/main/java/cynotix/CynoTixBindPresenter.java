/*
 * Sends a bind request through UserCenter, with params built from a uuid and an stbCode, and
 * routes the answer to the held listener. A response whose error code is "0" goes to the bound
 * callback. Any other code, and any network failure, is first reported through UserReportUtil and
 * then passed to listener.onResponse with a code and a message. With a null listener, results are
 * dropped after reporting.
 */
package cynotix;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CynoTixBindBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.CynoTixBindParams;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.report.ErrorCodeMapper;
import app.usercenter.UserReportUtil;
import usercenter.UserCallback;

/**
 * For a successful bind the listener must be a CynoTixBindCallback, or the cast throws
 * ClassCastException.
 */
public class CynoTixBindPresenter extends ListenerHolder {
    public CynoTixBindPresenter(LoginCallback listener) {
        super();
        this.listener = listener;
    }

    public void bindCynoTix(String uuid, String stbCode) {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            public void onBindResult(CynoTixBindBean cynoTixBindBean) {
                if (listener != null) {
                    // A null error code counts as failure, because the literal "0" is on the left
                    // of equals.
                    if ("0".equals(cynoTixBindBean.getMgtvUserCenterErrorCode())) {
                        ((CynoTixBindCallback)listener).onCynoTixBound(cynoTixBindBean);
                    } else {
                        UserReportUtil.reportServerError(cynoTixBindBean, "U");
                        listener.onResponse(null, cynoTixBindBean, cynoTixBindBean.getMgtvUserCenterErrorCode(), cynoTixBindBean.getMgtvUserCenterErrorMsg());
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                onBindResult((CynoTixBindBean) o);
            }

            @Override
            public void onFailure(ErrorObject errorObject, String msg) {
                // Reported before the listener check, so failures are logged even when no listener
                // is set.
                UserReportUtil.reportNetworkError(errorObject, "U");
                if(listener != null) {
                    // The error type is mapped to an app error code, and the bean argument is null
                    // on this path.
                    listener.onResponse(errorObject, null, ErrorCodeMapper.getErrorCode(errorObject.getErrorType()), msg);
                }
            }
        },new CynoTixBindParams.Builder().uuid(uuid).ticket(stbCode).build());
    }
}
