package app.usercenter.request;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import usercenter.UserCallback;

/**
 * Builds the user-center request for a params object. Returns null when no request matches.
 */
public abstract class UserCenterRequestCreator {

    public abstract UserCenterBaseRequest createRequest(UserCallback outerCallback, UserCenterBaseParams params);

    /**
     * Reports a result that carried no bean as a failure: the transport succeeded (status 200), so
     * the message comes from the error type.
     */
    protected void onResponseError(NetworkResult networkResult, UserCallback callback) {
        if (networkResult == null || callback == null) {
            return;
        }
        ErrorObject error = new ErrorObject();
        error.setStatusCode(200);
        error.setUrl(networkResult.getUrl());
        error.setErrorDetail(networkResult.getMessage());
        error.setErrorType(1);
        error.setRawData(networkResult.getRedirectUrl());
        error.setRequestInfo(networkResult.getParameter());
        callback.onFailure(error, error.getErrorTypeText());
    }
}
