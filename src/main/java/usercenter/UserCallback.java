package usercenter;

import com.cyvenor.tv.base.network.ErrorObject;

/**
 * onSuccess gets the result bean of the type argument (untyped when raw); onFailure gets the error
 * object and a message.
 */
public interface UserCallback<T> {
  void onSuccess(T obj);
  void onFailure(ErrorObject error, String msg);
}
