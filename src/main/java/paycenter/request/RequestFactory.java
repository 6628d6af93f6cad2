/*
 * Contract for turning a params object and callback into a pay-center request.
 */
package paycenter.request;

import app.payment.ProductInfoCallback;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

public interface RequestFactory {
    PayCenterBaseRequest createRequest(ProductInfoCallback callback, PayCenterBaseParams params);
}
