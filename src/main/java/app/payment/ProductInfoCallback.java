package app.payment;

import com.cyvenor.tv.base.network.ErrorObject;

/**
 * Outcome of a product info request; the success result is untyped, so receivers must know its
 * type.
 */
public interface ProductInfoCallback {

    void onSuccess(Object result);

    void onFailure(ErrorObject errorObject, String reason);
}
