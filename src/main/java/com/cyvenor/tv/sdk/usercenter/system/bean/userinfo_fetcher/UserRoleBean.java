/*
 * Reply carrying a list of RoleInfoBean entries; getUserList returns the stored list itself, which
 * may be null.
 */
package com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.database.bean.RoleInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;
import java.util.List;

public class UserRoleBean extends UserCenterBaseBean {
    private List<RoleInfoBean> userList;

    public List<RoleInfoBean> getUserList() {
        return userList;
    }

    public void setUserList(List<RoleInfoBean> userList) {
        this.userList = userList;
    }
}
