/*
 * Carries the login page jump values: where the jump came from, a refresh flag and the target to
 * go to after a successful login. getFrom and setFrom override the base class versions and keep
 * the value in this class's own field.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

/**
 * 登录跳转参数
 */
public class UserLoginJumpParams extends PageJumpParams {
    private String from;
    private boolean flagFacLoginRefresh;
    private String loginSucTarget;

    @Override
    public String getFrom() {
        return from;
    }

    public String getLoginSucTarget() {
        return loginSucTarget;
    }

    public boolean isFlagFacLoginRefresh() {
        return flagFacLoginRefresh;
    }

    public void setFlagFacLoginRefresh(boolean flagFacLoginRefresh) {
        this.flagFacLoginRefresh = flagFacLoginRefresh;
    }

    @Override
    public void setFrom(String from) {
        this.from = from;
    }

    public void setLoginSucTarget(String loginSucTarget) {
        this.loginSucTarget = loginSucTarget;
    }
}
