/*
 * Adds no fields; the response is read with UserCenterBaseBean's fields alone.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_login;

import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public class AbroadLoginBean extends UserCenterBaseBean {
}
