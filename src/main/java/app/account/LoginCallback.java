/*
 * Receives a login response as an error object, result bean, code and message.
 */
package app.account;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public interface LoginCallback {
    void onResponse(ErrorObject errorObject, UserCenterBaseBean userCenterBaseBean, String code, String msg);
}
