package com.cyvenor.tv.sdk.usercenter.common.util;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import app.util2.StringUtils;

/**
 * Whether the stored user still has no mobile number: the top bar then offers the bind page.
 */
public abstract class PhoneBindUtils {

    public static boolean isPhoneBound() {
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        return userInfo != null && StringUtils.isEmpty(userInfo.getRelateMobile());
    }
}
