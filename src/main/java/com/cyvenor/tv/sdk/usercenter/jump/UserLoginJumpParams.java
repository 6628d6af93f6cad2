/*
 * PageJumpParams that carries login-page inputs for JumperUtil.gotoUserLogin: the caller's from
 * tag, a target to go to after login, and a role code.
 */
package com.cyvenor.tv.sdk.usercenter.jump;

import app.jump4.PageJumpParams;

public class UserLoginJumpParams extends PageJumpParams {
    private String from;

    /**
     * getFrom and setFrom read and write this class's own field and do not call super.
     */
    @Override
    public String getFrom() {
        return from;
    }

    private String loginSucTarget;

    public String getLoginSucTarget() {
        return loginSucTarget;
    }

    private String roleCode;

    public String getRoleCode() {
        return roleCode;
    }

    @Override
    public void setFrom(String from) {
        this.from = from;
    }

    public void setLoginSucTarget(String loginSucTarget) {
        this.loginSucTarget = loginSucTarget;
    }
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

}
