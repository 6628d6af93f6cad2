/*
 * Wraps an ORMLite Dao for one entity type. The constructor resolves the entity class and asks the
 * database helper for its Dao, and every operation then delegates to that Dao. SQLExceptions are
 * printed and swallowed, so callers only ever see defaults: writes silently do nothing, query
 * returns null, list queries return an empty list. If the helper is null or getDao fails, mDao
 * stays null for the object's lifetime. Every method then falls back to those defaults, and the
 * builder getters and getDao return null.
 */
package com.cyvenor.tv.lib.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.database.OrmDatabaseHelper;

public abstract class BaseDao<T, ID> {

    /**
     * Set once during construction and null whenever Dao creation was skipped or failed.
     */
    private Dao<T, ID> mDao;

    /**
     * 构造函数
     * @param ormDatabase ormDatabase
     */
    public BaseDao(OrmDatabaseHelper ormDatabase) {
        // Reads T from the subclass declaration, e.g. a subclass extending BaseDao<User, Long>
        // yields User. This only works when the direct superclass is BaseDao with a concrete first
        // type argument; otherwise the casts throw at construction.
        Class clazz = (Class) ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
        initDao(ormDatabase, clazz);
    }

    /**
     * 构造函数
     * @param ormDatabase ormDatabase
     * @param clazz 数据类型
     */
    public BaseDao(OrmDatabaseHelper ormDatabase, Class clazz) {
        // Use this constructor when the entity class cannot be read from the generic superclass.
        initDao(ormDatabase, clazz);
    }

    @SuppressWarnings("unchecked")
    private void initDao(OrmDatabaseHelper ormDatabase, Class clazz) {
        if (null != ormDatabase) {
            try {
                mDao = ormDatabase.getDao(clazz);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加数据
     * @param obj obj
     */
    public void add(T obj) {
        try {
            if (null != mDao) {
                mDao.create(obj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量添加数据
     * @param objList objList
     */
    public void addList(Collection<T> objList) {
        try {
            if (null != mDao) {
                // ORMLite inserts the whole collection in one call; an exception part way is
                // printed like any other failure.
                mDao.create(objList);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除数据
     * @param obj obj
     */
    public void delete(T obj) {
        try {
            if (null != mDao) {
                mDao.delete(obj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据
     * @param obj obj
     */
    public void update(T obj) {
        try {
            if (null != mDao) {
                // createOrUpdate inserts when no row with the object's id exists and updates
                // otherwise, so this can also add new rows.
                mDao.createOrUpdate(obj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询数据
     * @param id id
     * @return 查询到的 obj
     */
    public T query(ID id) {
        T obj = null;
        try {
            if (null != mDao) {
                // Returns null both when no row has this id and when the lookup fails, so callers
                // cannot tell the two apart.
                obj = mDao.queryForId(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 条件查询
     * @param filedName 字段名称
     * @param val val
     * @return 查询到的数据
     */
    public List<T> queryForEquals(String filedName, Object val) {
        List<T> items = new ArrayList<>();
        try {
            if (null != mDao) {
                // filedName is the column name matched by equality. Without a Dao or on failure,
                // the empty list created above is returned rather than null.
                items = mDao.queryForEq(filedName, val);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 查询所有
     * @return 查询到的数据
     */
    public List<T> queryForAll() {
        List<T> items = new ArrayList<>();
        try {
            if (null != mDao) {
                // Loads every row at once, so memory grows with table size.
                items = mDao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 构建删除
     * @return 删除
     */
    public DeleteBuilder getDeleteBuilder() {
        // Returns null when no Dao exists, so callers must check before building a statement.
        DeleteBuilder deleteBuilder = null;
        if (null != mDao) {
            deleteBuilder = mDao.deleteBuilder();
        }
        return deleteBuilder;
    }

    /**
     * 构建条件查询
     * @return  条件查询
     */
    public QueryBuilder getQueryBuilder() {
        QueryBuilder queryBuilder = null;
        if (null != mDao) {
            queryBuilder = mDao.queryBuilder();
        }
        return queryBuilder;
    }

    /**
     * 构建更新
     * @return UpdateBuilder
     */
    public UpdateBuilder getUpdateBuilder() {
        UpdateBuilder updateBuilder = null;
        if (null != mDao) {
            updateBuilder = mDao.updateBuilder();
        }
        return updateBuilder;
    }

    /**
     * 获取dao
     * @return dao->ormlite Dao
     */
    public Dao<T, ID> getDao() {
        // Exposes the raw Dao for operations not wrapped here; it may be null.
        return mDao;
    }

}
