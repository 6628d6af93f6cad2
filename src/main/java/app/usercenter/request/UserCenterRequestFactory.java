/*
 * Picks the user centre request to send for a params object by comparing its fully qualified class
 * name, and builds each request with a ResponseCallback that wraps the caller's UserCallback. On
 * success that callback takes the result data as a UserCenterBaseBean; if there is none, it
 * creates an empty bean of the callback's generic type. It then copies response details from the
 * NetworkResult onto the bean and hands it to the caller. Failures go straight through to the
 * caller.
 */
package app.usercenter.request;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserFacLoginRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserIdentifyCodeRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserLoginByIdentifyCodeRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserLoginByPwdRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserLoginOutRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserLoginPollingRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserQrConnectRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserQrConnectWeChartRequest;
import com.cyvenor.tv.sdk.usercenter.system.request.user_login.UserWeChartLoginPollingRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util2.StringUtils;
import usercenter.UserCallback;

/**
 * 支持 用户中心请求创建
 */
public class UserCenterRequestFactory extends UserCenterRequestCreator {

    /**
     * Matching is by exact class name, so a subclass of one of these params classes, or any other
     * params type, gets no request. Example: a UserLoginByPwdParams instance yields a
     * UserLoginByPwdRequest built with the wrapped callback, while an unlisted params class falls
     * through every branch.
     */
    @Override
    public UserCenterBaseRequest createRequest(final UserCallback outerCallback, UserCenterBaseParams userCenterRequestEvery) {

        // A new callback is built on every call, so each request reports only to the outerCallback
        // passed in here.
        ResponseCallback callback = buildCallback(outerCallback);
        if (StringUtils.isEmpty(userCenterRequestEvery.getClass().getName())) {
            return null;
        }
        UserCenterBaseRequest userCenterBaseRequest = null;
        String requestName = userCenterRequestEvery.getClass().getName();
        if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserWeChartLoginPollingParams")) {
            //WeChat login polling
            userCenterBaseRequest = new UserWeChartLoginPollingRequest(callback, userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginOutParams")){
            //logout
            userCenterBaseRequest = new UserLoginOutRequest(callback, userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserFactoryLoginParams")){
            //factory login
            userCenterBaseRequest = new UserFacLoginRequest(callback, userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginByIdentifyCodeParams")){
            //login by verification code
            userCenterBaseRequest = new UserLoginByIdentifyCodeRequest(callback, userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserQrConnectParams")){
            //scan QR code to query
            userCenterBaseRequest=new UserQrConnectRequest(callback,userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserIdentifyCodeParams")){
            //get verification code request
            userCenterBaseRequest=new UserIdentifyCodeRequest(callback,userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserQrWechartConnectParams")){
            //wechart scan QR code to query
            userCenterBaseRequest=new UserQrConnectWeChartRequest(callback,userCenterRequestEvery);
        }else if (requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginPollingParams")) {
            //login polling
            userCenterBaseRequest = new UserLoginPollingRequest(callback, userCenterRequestEvery);
        }else if(requestName.equals("com.cyvenor.tv.sdk.usercenter.system.params.user_login.UserLoginByPwdParams")) {
            //Password login interface
            userCenterBaseRequest=new UserLoginByPwdRequest(callback,userCenterRequestEvery);
        }
        // Still null when no branch matched, so the caller gets null rather than a request for
        // unknown params.
        return userCenterBaseRequest;
    }

    /**
     * The response callback of a user centre request: the parsed bean, or the error, goes to
     * outerCallback.
     */
    protected ResponseCallback buildCallback(final UserCallback outerCallback) {
        return new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String errMsg) {
                // With a null outerCallback both failure and success are ignored and nothing is
                // delivered.
                if (outerCallback != null) {
                    outerCallback.onFailure(errorObject, errMsg);
                }
            }

            @Override
            public void onSuccess(NetworkResult networkResult) {
                if (outerCallback != null) {
                    // The cast expects the request to have stored a UserCenterBaseBean as the
                    // result data; any other data type throws ClassCastException here.
                    UserCenterBaseBean parser = (UserCenterBaseBean) networkResult.getData();
                    if (parser == null) {
                        // fall back to an empty bean of the callback's generic type
                        try {
                            // Reads the first type argument of the first interface the callback's
                            // class declares. For example, an anonymous UserCallback<SomeBean>
                            // gives SomeBean. A raw first interface, or a type with no accessible
                            // no-arg constructor, throws, and the catch below handles it.
                            Type[] types = ((ParameterizedType) outerCallback.getClass().getGenericInterfaces()[0]).getActualTypeArguments();
                            Class cls = (Class) types[0];
                            parser = (UserCenterBaseBean) cls.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If reflection failed there is no bean to fill, so the result goes to
                        // onResponseError instead of onSuccess.
                        if (parser == null) {
                            onResponseError(networkResult, outerCallback);
                            return;
                        }
                    }
                    parser.setResponse(networkResult.getContentType());
                    // An error message or code already parsed into the bean is kept; the result's
                    // values fill these two fields only when they are empty.
                    if (StringUtils.isEmpty(parser.getMgtvUserCenterErrorMsg())) {
                        parser.setMgtvUserCenterErrorMsg(networkResult.getCacheTag());
                    }
                    if (StringUtils.isEmpty(parser.getMgtvUserCenterErrorCode())) {
                        parser.setMgtvUserCenterErrorCode(networkResult.getCacheKey());
                    }
                    // These remaining fields are always overwritten with values from the result
                    // before the bean reaches the caller.
                    parser.setBaseParameter(networkResult.getParameter());
                    parser.setReportRequestUrl(networkResult.getUrl());
                    parser.setReportTraceId(networkResult.getRedirectUrl());
                    parser.setMgtvUserCenterRequestMethod(networkResult.getMessage());
                    outerCallback.onSuccess(parser);
                }
            }
        };
    }
}
