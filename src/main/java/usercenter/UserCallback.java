package usercenter;

import com.cyvenor.tv.base.network.ErrorObject;

/**
 * onSuccess gets an untyped result; onFailure gets the error object and a message.
 */
public interface UserCallback {
  void onSuccess(Object obj);
  void onFailure(ErrorObject error, String msg);
}
