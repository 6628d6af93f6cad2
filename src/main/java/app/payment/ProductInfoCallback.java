package app.payment;

import com.cyvenor.tv.base.network.ErrorObject;

/**
 * Outcome of a product info request; the success result has the type argument's type (untyped
 * when raw, so raw receivers must know its type).
 */
public interface ProductInfoCallback<T> {

    void onSuccess(T result);

    void onFailure(ErrorObject errorObject, String reason);
}
