/*
 * Contract through which payment logic reports results to a screen, asks whether a payment is
 * running, cancels it and shows an order.
 */
package app.paycenter;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

public interface PayCenterCallback {

    void onPayResult(final ErrorObject errorObject, final PayCenterBaseBean response, final String type, String json);

    boolean isPayProcessing();

    void cancelPay();

    void showPayResult(PayCenterBaseBean orderBean);
}
