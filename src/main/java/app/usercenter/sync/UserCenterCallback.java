/*
 * Receives the outcome of a user-center request chain. By default the two error hooks report
 * through UserCenterErrorReporter, and onFinish, which subclasses must supply, marks the end of
 * the chain.
 */
package app.usercenter.sync;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public abstract class UserCenterCallback {
    public abstract void onFinish();

    public void onServerError(UserCenterBaseBean bean) {
        UserCenterErrorReporter.reportServerError(bean);
    }

    public void onNetworkError(ErrorObject error) {
        UserCenterErrorReporter.reportNetworkError(error);
    }
}
