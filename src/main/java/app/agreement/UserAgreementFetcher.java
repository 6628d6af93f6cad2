/*
 * Requests the user agreement text from UserCenter for this device's uuid, prefixed by
 * addMacPrefix, and passes the result to the listener given to the constructor. Each delivery
 * casts the listener to AgreementView, so the listener must implement that interface. On network
 * failure or an error code other than '0', the failure is reported under 'QA' and the listener
 * gets a null title and text with the bundled asset page link. Only a '0' code shows the server's
 * title and content.
 */
package app.agreement;

import app.account.ListenerHolder;
import app.account.LoginCallback;
import app.userauth.StarcoreUserSync;
import app.usercenter.UserReportUtil;
import app.util2.DeviceInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserAgreementBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetAgreementParams;
import usercenter.UserCallback;

public class UserAgreementFetcher extends ListenerHolder {
    public UserAgreementFetcher(LoginCallback loginCallback) {
        this.listener = loginCallback;
    }

    public void fetchUserAgreement() {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback<UserAgreementBean>() {
            @Override
            public void onFailure(ErrorObject errorObject, String msg) {
                UserReportUtil.reportNetworkError(errorObject, "QA");
                // The listener is checked when the callback runs, so a callback that arrives after
                // the listener was cleared does nothing.
                if (UserAgreementFetcher.this.listener != null) {
                    ((AgreementView) UserAgreementFetcher.this.listener).showAgreement(null, null, "file:///android_asset/protocal.html");
                }
            }

            @Override
            public void onSuccess(UserAgreementBean result) {
                handleAgreement(result);
            }

            public void handleAgreement(UserAgreementBean result) {
                if (UserAgreementFetcher.this.listener != null) {
                    if ("0".equals(result.getMgtvUserCenterErrorCode())) {
                        ((AgreementView) UserAgreementFetcher.this.listener).showAgreement(result.getTitle(), result.getContent(), "file:///android_asset/protocal.html");
                    } else {
                        UserReportUtil.reportServerError(result, "QA");
                        ((AgreementView) UserAgreementFetcher.this.listener).showAgreement(null, null, "file:///android_asset/protocal.html");
                    }
                }
            }
        }, new GetAgreementParams.Builder().uuid(StarcoreUserSync.addMacPrefix(DeviceInfo.getUuid())).build());
    }
}
