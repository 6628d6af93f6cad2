/*
 * Serializable holder for one role's uuid, icon, code and name, plus an int marker for the current
 * role; all values are stored as given without checks.
 */
package com.cyvenor.tv.adapter.userpay.userpayobserver;

import java.io.Serializable;

public class UserRoleInfo implements Serializable {

    private String roleUuid;

    private String roleIcon;

    private String roleCode;

    private String roleName;

    /**
     * Kept as an int rather than a boolean. This class gives its values no meaning, so callers
     * decide which values count as the current role.
     */
    private int isCurRole;

    public int getIsCurRole() {
        return this.isCurRole;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public String getRoleIcon() {
        return this.roleIcon;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getRoleUuid() {
        return this.roleUuid;
    }

    public void setIsCurRole(int isCurRole) {
        this.isCurRole = isCurRole;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setRoleIcon(String roleIcon) {
        this.roleIcon = roleIcon;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }
}
