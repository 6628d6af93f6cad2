/*
 * Lazily created singleton DAO for role rows. updateAll clears the table, inserts the given list
 * and then sends a role-changed notification through UserRoleUris. The query and delete helpers
 * print exceptions and return null or -1 instead of throwing.
 */
package com.cyvenor.tv.sdk.usercenter.database.dao;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvenor.tv.lib.database.dao.BaseDao;
import com.cyvenor.tv.sdk.usercenter.database.bean.RoleInfoBean;

import java.sql.SQLException;
import java.util.List;

import app.util2.AppContextHolder;

import app.database.OrmDatabaseHelper;

import userdb.UserDatabase;

import app.userrole.UserRoleUris;

public class RoleInfoDao extends BaseDao<RoleInfoBean, String> {
    private static volatile RoleInfoDao instance;

    private RoleInfoDao(OrmDatabaseHelper orm, Class clazz) {
        super(orm, clazz);
    }

    public static RoleInfoDao getInstance() {
        if (instance == null) {
            // Locks on AllUserInfoDao.class, so creating this instance shares a monitor with
            // creating AllUserInfoDao.
            synchronized (AllUserInfoDao.class) {
                if (instance == null) {
                    instance = new RoleInfoDao(UserDatabase.getInstance(AppContextHolder.getAppContext()), RoleInfoBean.class);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the number of deleted rows, or -1 when the builder is null or the delete throws; no
     * notification is sent here.
     */
    public int deleteAllData() {
        int deleteRow = -1;
        try {
            DeleteBuilder deleteBuilder = getDeleteBuilder();
            if (deleteBuilder != null) {
                deleteRow = deleteBuilder.delete();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteRow;
    }

    /**
     * Returns every role row, or null if the query throws.
     */
    public List<RoleInfoBean> queryAllRoleInfo() {
        try {
            QueryBuilder queryBuilder = getQueryBuilder();
            return queryBuilder.query();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A failed delete is only printed and the insert still runs. The role notification is sent
     * after both steps, so listeners see the new list.
     */
    public void updateAll(List<RoleInfoBean> roleInfoBeans) {
        deleteAllData();
        addList(roleInfoBeans);
        UserRoleUris.notifyRoleChanged(AppContextHolder.getAppContext());
    }

}
