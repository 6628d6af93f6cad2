/*
 * Builds the pay-center request object that matches a parameter object and wires it to a callback
 * adapter. `createRequest` wraps the caller's `ProductInfoCallback` in a `ResponseCallback`, then
 * picks a request class by the exact runtime class name of the params. On success the adapter
 * takes the parsed bean, or makes one by reflection when none was parsed, stamps network metadata
 * onto it and hands it on. When no bean can be obtained at all, `deliverError` turns the result
 * into a failure, so the caller gets exactly one of `onSuccess` or `onFailure` per response.
 */
package paycenter.request;

import app.payment.ProductInfoCallback;
import app.util2.StringUtils;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.OsPayQrCodeInfoRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.OsPayQrCodePollingRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterAgreementRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterGetQrCodeRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterNotifyGoogleRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterOrderCreateRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterPollingQrCodeRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterProductInfoRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterReportRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterThirdPollingQrCodeRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterThirdQrCodeRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterV4ProductInfoRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay.FacPayBuyOrderRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay.FacPayCheckRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay.FacPayProRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay.FacPayQueryOrderRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PayCenterRequestFactory implements RequestFactory {
    @Override
    public PayCenterBaseRequest createRequest(final ProductInfoCallback callback, PayCenterBaseParams params) {
        // The adapter captures the caller's callback by reference; the request object built below
        // owns it and drives both methods.
        ResponseCallback response = new ResponseCallback() {

            @Override
            public void onSuccess(NetworkResult networkResult) {
                // With a null callback the request is still built and sent, but every result is
                // dropped here.
                if (callback != null) {
                    PayCenterBaseBean t = (PayCenterBaseBean) networkResult.getData();
                    // A null data object means the response was not parsed into a bean, so a bean
                    // is instantiated from the callback's type argument to carry the metadata
                    // below.
                    if (t == null) {
                        // No parsed data: instantiate the bean type from the callback's generic type argument
                        try {
                            Class<?> entityClass = callback.getClass();
                            if (entityClass.isInterface()) {
                                Type type = entityClass.getGenericInterfaces()[0];
                                t = ((Class<PayCenterBaseBean>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                            } else {
                                // For a callback declared as an anonymous subclass of a generic
                                // class parameterized with some bean type, this reads that type
                                // argument and calls its no-arg constructor. If the superclass is
                                // not parameterized, the cast throws, the catch prints it and `t`
                                // stays null.
                                Type type = entityClass.getGenericSuperclass();
                                t = ((Class<PayCenterBaseBean>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when reflection failed, so the caller gets a failure rather than
                        // a null bean.
                        if (t == null) {
                            deliverError(networkResult, callback);
                            return;
                        }
                    }
                    // These setters copy request and response metadata from the network result
                    // onto the bean, so the callback receives one object carrying both payload and
                    // context.
                    t.setResponse(networkResult.getContentType());
                    // The message and code are filled only when the bean left them empty, so
                    // values parsed from the response body take precedence over the network
                    // result's values.
                    if (StringUtils.isEmpty(t.getMgtvPayCenterErrorMsg())) {
                        t.setMgtvPayCenterErrorMsg(networkResult.getCacheTag());
                    }
                    if (StringUtils.isEmpty(t.getMgtvPayCenterErrorCode())) {
                        t.setMgtvPayCenterErrorCode(networkResult.getCacheKey());
                    }
                    t.setBaseParameter(networkResult.getParameter());
                    t.setReportRequestUrl(networkResult.getUrl());
                    t.setReportTraceId(networkResult.getRedirectUrl());
                    t.setMgtvPayCenterRequestMethod(networkResult.getMessage());
                    callback.onSuccess(t);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                if (callback != null) {
                    callback.onFailure(error, msg);
                }
            }
        };
        PayCenterBaseRequest request = null;
        // Matching compares full class-name strings, so only the exact class matches: a subclass
        // of any listed params type, or a renamed one, falls through every branch.
        if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterProductInfoParams".equals(params.getClass().getName())) {
            request = new PayCenterProductInfoRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterThirdPollingParams".equals(params.getClass().getName())) {
            request = new PayCenterThirdPollingQrCodeRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterThirdQrCodeParams".equals(params.getClass().getName())) {
            request = new PayCenterThirdQrCodeRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterReportParams".equals(params.getClass().getName())) {
            request = new PayCenterReportRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.OsPayQrCodeInfoParams".equals(params.getClass().getName())) {
            request = new OsPayQrCodeInfoRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.OsPayQrCodePollingParams".equals(params.getClass().getName())) {
            request = new OsPayQrCodePollingRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterV4ProductInfoParams".equals(params.getClass().getName())) {
            request = new PayCenterV4ProductInfoRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterGetQrcodeInfoParams".equals(params.getClass().getName())) {
            request = new PayCenterGetQrCodeRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterPollingQrcodeParams".equals(params.getClass().getName())) {
            request = new PayCenterPollingQrCodeRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterGetAgreementParams".equals(params.getClass().getName())) {
            request = new PayCenterAgreementRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayQueryOrderParams".equals(params.getClass().getName())) {
            request = new FacPayQueryOrderRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayProParams".equals(params.getClass().getName())) {
            request = new FacPayProRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayCheckParams".equals(params.getClass().getName())) {
            request = new FacPayCheckRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayBuyOrderParams".equals(params.getClass().getName())) {
            request = new FacPayBuyOrderRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterOrderCreateParams".equals(params.getClass().getName())) {
            request = new PayCenterOrderCreateRequest(response, params);
        } else if ("com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterNotifyGoogleParams".equals(params.getClass().getName())) {
            request = new PayCenterNotifyGoogleRequest(response, params);
        }
        // Null when no branch matched; a null `params` throws at `getClass()` before any branch is
        // tested.
        return request;
    }

    // Reports a failure when no response bean could be obtained
    private void deliverError(NetworkResult networkResult, ProductInfoCallback callback) {
        // Either null leaves nothing to report, so the method returns without calling anything.
        if (networkResult == null || callback == null) {
            return;
        }
        ErrorObject error = new ErrorObject();
        // The error records status 200 and type 1, and takes its message from the error object's
        // own type text rather than from the network result.
        error.setStatusCode(200);
        error.setUrl(networkResult.getUrl());
        error.setErrorDetail(networkResult.getMessage());
        error.setErrorType(1);
        error.setRawData(networkResult.getRedirectUrl());
        error.setRequestInfo(networkResult.getParameter());
        callback.onFailure(error, error.getErrorTypeText());
    }
}
