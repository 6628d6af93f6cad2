/*
 * Generic DAO that keeps one stored user record at a time. Both updateUserInfo methods delete
 * every row and add the new record, then send one user-changed notification through UserRoleUris.
 * changeBeanToUserInfo merges a server bean into the record already stored, so fields the bean
 * does not carry survive. Queries return the first matching row or null and print any exception.
 * Deletes return the row count, or -1 when the builder is null or an SQLException occurs.
 */
package com.cyvenor.tv.sdk.usercenter.database.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvenor.tv.lib.database.dao.BaseDao;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.system.bean.user_login.UserInfoBean;

import java.sql.SQLException;
import java.util.List;

import app.util2.StringUtils;
import app.util2.DateUtils;
import app.util2.AppContextHolder;

import app.database.OrmDatabaseHelper;

import app.userrole.UserRoleUris;

public class BaseUserInfoDao<E extends UserInfo> extends BaseDao {

    public BaseUserInfoDao(OrmDatabaseHelper orm, Class clazz) {
        super(orm, clazz);
    }


    /**
     * Starts from the stored record, or a new one if none exists, so vipTag, endData, currentUser
     * and loginOutTime keep their stored values. A null bean returns that record unchanged.
     */
    public UserInfo changeBeanToUserInfo(UserInfoBean userInfoBean) {
        UserInfo userInfo = queryFirstUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (userInfoBean != null) {
            userInfo.setUuid(userInfoBean.getUuid());
            userInfo.setNickName(userInfoBean.getNickName());
            userInfo.setTicket(userInfoBean.getTicket());
            userInfo.setAvatar(userInfoBean.getAvatar());

            userInfo.setEmail(userInfoBean.getEmail());
            userInfo.setLoginAccount(userInfoBean.getLoginAccount());
            userInfo.setWechatType(userInfoBean.getWechatType());

            String relateMobile = userInfoBean.getRelateMobile();
            // Falls back to the bean's mobile when relateMobile is empty; if both are empty, "" is
            // stored instead of null.
            if (StringUtils.isEmpty(userInfoBean.getRelateMobile())) {
                relateMobile = userInfoBean.getMobile();
            }
            userInfo.setRelateMobile(StringUtils.isEmpty(relateMobile) ? "" : relateMobile);

            userInfo.setLoginType(userInfoBean.getLoginType());
            userInfo.setRtype(userInfoBean.getRtype());
            // Login time is the current time turned into a string by concatenation, not a value
            // from the bean.
            userInfo.setLoginTime("" + DateUtils.now());
            userInfo.setFirstTime(userInfoBean.getFirstTime());
        }
        return userInfo;
    }

    public int deleteAllData(boolean sendBroadcast) {
        int deleteRow = -1;
        try {
            DeleteBuilder deleteBuilder = getDeleteBuilder();
            if (deleteBuilder != null) {
                deleteRow = deleteBuilder.delete();
                // The notification is sent only when the caller asks for it and the delete did not
                // throw.
                if (sendBroadcast) {
                    UserRoleUris.notifyUserChanged(AppContextHolder.getAppContext());
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteRow;
    }

    public int deleteById(String id) {
        int deleteRow = -1;
        try {
            DeleteBuilder deleteBuilder = getDeleteBuilder();
            if (deleteBuilder != null) {
                deleteBuilder.where().eq("uuid", id);
                deleteRow = deleteBuilder.delete();
                // Unlike deleteAllData, this always notifies, even when no row matched.
                UserRoleUris.notifyUserChanged(AppContextHolder.getAppContext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteRow;
    }

    public UserInfo queryById(String id) {
        try {
            QueryBuilder queryBuilder = getQueryBuilder();
            queryBuilder.where().eq("uuid", id);
            // uuid is the primary key, so at most one row comes back; no match or an exception
            // gives null.
            List userInfos = queryBuilder.query();
            if (userInfos != null && userInfos.size() > 0) {
                return (UserInfo) userInfos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public UserInfo queryFirstUserInfo() {
        try {
            // No ordering is applied, so "first" is whichever row the query returns first; null
            // when the table is empty.
            List userInfos = getQueryBuilder().query();
            if (userInfos != null && userInfos.size() > 0) {
                return (UserInfo) userInfos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public UserInfo updateUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // The delete runs without its own notification, so listeners get exactly one change
            // event, sent after the new record is in place.
            deleteAllData(false);
            add((E) userInfo);
            UserRoleUris.notifyUserChanged(AppContextHolder.getAppContext());
            return userInfo;
        }
        return null;
    }

    public UserInfo updateUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            // The conversion must run before the delete because it reads the existing row to merge
            // into.
            UserInfo userInfo = changeBeanToUserInfo(userInfoBean);
            deleteAllData(false);
            add((E) userInfo);
            UserRoleUris.notifyUserChanged(AppContextHolder.getAppContext());
            return userInfo;
        }
        return null;
    }
}
