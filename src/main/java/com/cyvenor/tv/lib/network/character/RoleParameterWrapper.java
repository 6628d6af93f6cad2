/*
 * Adds the role code and role uuid from UserPayManager to the parameters the parent wrapper
 * builds.
 */
package com.cyvenor.tv.lib.network.character;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.userpay.UserPayManager;

/**
 * 角色接口通用参数
 */

public class RoleParameterWrapper extends MgtvParameterWrapper {

    private static final String ROLE_CODE = "role_code";
    private static final String ROLE_UUID= "role_uuid";

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's parameters are combined first, then the two role entries are put on top.
        super.combineParams();
        //在这里将角色信息加上
        put(ROLE_CODE, UserPayManager.getInstance().getRoleCode());
        put(ROLE_UUID, UserPayManager.getInstance().getRoleUuid());
        return this;
    }
}
