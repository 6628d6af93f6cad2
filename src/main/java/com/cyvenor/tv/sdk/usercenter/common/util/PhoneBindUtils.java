package com.cyvenor.tv.sdk.usercenter.common.util;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import app.util2.StringUtils;

/**
 * Whether the stored user has a mobile number bound.
 */
public abstract class PhoneBindUtils {

    public static boolean isPhoneBound() {
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        return userInfo != null && !StringUtils.isEmpty(userInfo.getRelateMobile());
    }
}
