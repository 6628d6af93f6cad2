/*
 * Requests the client's IP and related info from the user center and reports exactly one outcome
 * to the callback, falling back to the device's local IP address when the request fails or the
 * server code is not "0".
 */
package app.userauth;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ClientInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetClientIpParams;

import app.util2.NetworkUtils;
import usercenter.UserCallback;

public abstract class ClientIpFetcher {

    public interface ClientInfoCallback {
        void onResult(String ip, ClientInfoBean clientInfo, ErrorObject error, int resultCode);
    }

    public static void fetchClientInfo(final ClientInfoCallback callback) {
        UserCenter.getInstance().fetchUserRelateInfo(
                new UserCallback<ClientInfoBean>() {
                    @Override
                    public void onFailure(ErrorObject errorObject, String error) {
                        // On a request failure there is no bean, so the callback gets the local
                        // IP, the error object and result code 2.
                        callback.onResult(NetworkUtils.getLocalIpAddress(), null, errorObject, 2);
                    }

                    @Override
                    public void onSuccess(ClientInfoBean clientInfoBean) {
                        // Only a "0" code counts as success, and only then is the server-reported
                        // IP used (code 0). Any other code still passes the bean on, but with the
                        // local IP and code 1.
                        if ("0".equals(clientInfoBean.getMgtvUserCenterErrorCode())) {
                            callback.onResult(clientInfoBean.getIp(), clientInfoBean, null, 0);
                        } else {
                            callback.onResult(NetworkUtils.getLocalIpAddress(), clientInfoBean, null, 1);
                        }
                    }
                },
                new GetClientIpParams.Builder().build());
    }
}
