/*
 * Models a jump to the login page carrying the target to open after a successful login. The TARGET
 * constants are the string codes defined for loginSucTarget, and onGetParams passes that code
 * together with from to a UserLoginJumpParams.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;

public class UserLoginUriModel extends BaseUriModel<UserLoginJumpParams> {

    public static final String TARGET_USERINFO = "1";
    public static final String TARGET_CHANNEL_MINE = "7";
    public static final String TARGET_BIND = "2";
    public static final String TARGET_CARD_EXCHANGE = "3";
    public static final String TARGET_TICKET_COUNT = "4";
    public static final String TARGET_USER_PURCHASE = "5";
    public static final String TARGET_TICKET_USED_RECORD = "6";

    /**
     * Map key under which the target code is stored.
     */
    public static final String KEY_LOGIN_SUC_TARGET = "loginSucTarget";

    private String loginSucTarget;

    public String getLoginSucTarget() {
        return loginSucTarget;
    }

    public void setLoginSucTarget(String value) {
        setValue(KEY_LOGIN_SUC_TARGET, value);
    }

    @Override
    public void setValue(String key, String value) {
        if (KEY_LOGIN_SUC_TARGET.equals(key)) {
            loginSucTarget = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    UserLoginJumpParams onGetParams() {
        UserLoginJumpParams params = new UserLoginJumpParams();
        params.setLoginSucTarget(loginSucTarget);
        // getFrom() reads the base field, and getParams sets that same field onto the params again
        // right after this returns.
        params.setFrom(getFrom());
        return params;
    }
}
