/*
 * Lazily created singleton DAO for AllUserInfoBean rows; every query, delete and update comes from
 * BaseUserInfoDao.
 */
package com.cyvenor.tv.sdk.usercenter.database.dao;

import com.cyvenor.tv.sdk.usercenter.database.bean.AllUserInfoBean;

import app.util2.AppContextHolder;

import app.database.OrmDatabaseHelper;

import userdb.UserDatabase;

public class AllUserInfoDao extends BaseUserInfoDao<AllUserInfoBean> {
    private static final String TAG = "AllUserInfoDao";
    private static volatile AllUserInfoDao instance;

    private AllUserInfoDao(OrmDatabaseHelper orm, Class clazz) {
        super(orm, clazz);
    }

    public static AllUserInfoDao getInstance() {
        if (instance == null) {
            synchronized (AllUserInfoDao.class) {
                if (instance == null) {
                    // The database helper is taken from the application context the first time any
                    // caller asks for the DAO.
                    instance = new AllUserInfoDao(UserDatabase.getInstance(AppContextHolder.getAppContext()), AllUserInfoBean.class);
                }
            }
        }
        return instance;
    }
}
