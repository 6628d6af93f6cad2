/*
 * ORMLite bean for the USER_ROLE table, one row per role keyed by roleCode. It holds the role's
 * name, icon and uuid plus an int flag. RoleInfoDao replaces every row of the table in one step.
 */
package com.cyvenor.tv.sdk.usercenter.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Describe：角色信息
 */
@DatabaseTable(tableName = "USER_ROLE")
public class RoleInfoBean implements Serializable {
    @DatabaseField
    private String roleName;
    /**
     * Primary key of the table, so each role code identifies one row.
     */
    @DatabaseField(id = true)
    private String roleCode;
    @DatabaseField
    private String roleIcon;
    @DatabaseField
    private String roleUuid;
    /**
     * 记录当前的角色
     */
    @DatabaseField
    private int isCurRole;

    public int getIsCurRole() {
        return isCurRole;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleIcon() {
        return roleIcon;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleUuid() {
        return roleUuid;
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
