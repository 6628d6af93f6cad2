/*
 * Keeps play history rows in a local ORMLite table behind one shared DAO that init creates from a
 * db helper. Reads return the newest rows by updateTime, capped at 30. update stores a row in a
 * transaction and, for complete records, first removes the older complete rows of that pid, which
 * queryForPid relies on. resizePlayHistory cuts the table to its newest 100 rows once it holds 500
 * or more. Each method catches and prints its own errors, so failures show up as null results or
 * unchanged data.
 */
package com.cyvenor.tv.sdk.history.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.cyvenor.tv.lib.database.dao.BaseDao;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import java.util.List;

import history2.PlayHistoryDbHelper;

public class PlayHistoryDao extends BaseDao<PlayHistoryModel, Integer> {

    private static final String TAG = "PlayHistoryDao";
    /**
     * Row cap for both list reads: each returns at most 30 rows, newest first.
     */
    private static final long GET_MAX_COUNT = 30; // 大于此值不加载
    /**
     * The check is >=, so exactly 500 rows already triggers a trim down to TOTAL_DEFAULT_COUNT.
     */
    private static final long TOTAL_MAX_COUNT = 500; // 大于此值截取到TOTAL_DEFAULT_COUNT个
    private static final long TOTAL_DEFAULT_COUNT = 100;
    private static volatile PlayHistoryDao instance = null;
    private PlayHistoryDbHelper historyDBHelper;

    /**
     * Column names used in the where and orderBy clauses must match the columns mapped for
     * PlayHistoryModel. Otherwise each query throws, and its catch turns that into null or a
     * no-op.
     */
    public static final String COLUMNS_VID = "vid";
    public static final String COLUMNS_PID = "pid";
    public static final String COLUMNS_PTYPE = "pType";
    private static final String COLUMNS_VIDEO_TYPE = "videoType";
    private static final String COLUMNS_UPDATETIME = "updateTime";

    private PlayHistoryDao(PlayHistoryDbHelper historyDBHelper) {
        super(historyDBHelper);
        this.historyDBHelper = historyDBHelper;
    }

    /**
     * Returns null for a null helper. Otherwise the first call builds the single instance using
     * double-checked locking on the volatile field. Later calls return that instance and ignore
     * the helper they pass.
     */
    public static PlayHistoryDao init(PlayHistoryDbHelper historyDBHelper) {
        if (historyDBHelper == null) {
            return null;
        }
        if (instance == null) {
            synchronized (PlayHistoryDao.class) {
                if (instance == null) {
                    instance = new PlayHistoryDao(historyDBHelper);
                }
            }
        }
        return instance;
    }

    /**
     * getPlayHistory filters on both values, while update and queryForPid match only videoType 1
     * per pid.
     */
    private static final int PTYPE_COLLECTION = 3; // 合集
    private static final int VIDEO_TYPE_COMPLETE = 1; // 只关注看完的历史记录

    /**
     * Empties the whole table, and is skipped silently when the helper or its connection source is
     * null.
     */
    public void clear() {
        if (historyDBHelper != null && historyDBHelper.getConnectionSource() != null) {
            try {
                TableUtils.clearTable(historyDBHelper.getConnectionSource(), PlayHistoryModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every row whose vid matches, so several rows can go at once; errors are only
     * printed.
     */
    public void delete(int vid) {
        try {
            DeleteBuilder<PlayHistoryModel, Integer> dBuilder = getDeleteBuilder();
            if (dBuilder != null) {
                dBuilder.where().eq(COLUMNS_VID, vid);
                dBuilder.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the newest 30 rows of any type. It returns null on any Exception or Error, or when
     * no delete builder is available.
     */
    public List<PlayHistoryModel> getAllPlayHistory() {
        List<PlayHistoryModel> list = null;
        try {
            DeleteBuilder<PlayHistoryModel, Integer> dBuilder = getDeleteBuilder();
            if (dBuilder != null) {
                QueryBuilder<PlayHistoryModel, Integer> qBuilder = getQueryBuilder();
                list = qBuilder.orderBy(COLUMNS_UPDATETIME, false).limit(GET_MAX_COUNT).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same ordering and cap, but only rows with videoType 1 and pType 3. For example, 40 such rows
     * yield the 30 most recently updated.
     */
    public List<PlayHistoryModel> getPlayHistory() {
        List<PlayHistoryModel> list = null;
        try {
            DeleteBuilder<PlayHistoryModel, Integer> dBuilder = getDeleteBuilder();
            if (dBuilder != null) {
                QueryBuilder<PlayHistoryModel, Integer> qBuilder = getQueryBuilder();
                list = qBuilder.orderBy(COLUMNS_UPDATETIME, false).limit(GET_MAX_COUNT).where().eq(COLUMNS_VIDEO_TYPE, VIDEO_TYPE_COMPLETE)
                        .and().eq(COLUMNS_PTYPE, PTYPE_COLLECTION).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Runs as one transaction on a thread connection. For a complete record, it first deletes
     * every complete row with the same pid, so a pid keeps at most one such row. It then creates
     * or updates model. Any failure rolls back both steps, and the connection is released in every
     * case.
     */
    @Override
    public void update(PlayHistoryModel model) {
        Dao<PlayHistoryModel, Integer> dao = getDao();
        DatabaseConnection conn = null;
         try {
            try {
                conn = dao.startThreadConnection();
                dao.setAutoCommit(conn, false);

                if (VIDEO_TYPE_COMPLETE == model.getVideoType()) {
                    DeleteBuilder<PlayHistoryModel, Integer> dBuilder = getDeleteBuilder();
                    if (dBuilder != null) {
                        dBuilder.where().eq(COLUMNS_PID, model.getPid()).and().eq(COLUMNS_VIDEO_TYPE, VIDEO_TYPE_COMPLETE);
                        PreparedDelete<PlayHistoryModel> preparedDelete = dBuilder.prepare();
                        dao.delete(preparedDelete);
                    }
                }

                // createOrUpdate inserts when no row has the model's id, and updates that row
                // otherwise.
                dao.createOrUpdate(model);
                dao.commit(conn);
            } catch (Exception e) {
                try {
                    dao.rollBack(conn);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        } finally {
            try {
                dao.endThreadConnection(conn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each model gets its own transaction through update, so one failure does not stop the rest. A
     * null list throws NullPointerException.
     */
    public void updateList(List<PlayHistoryModel> models) {
        for (PlayHistoryModel model : models) {
            update(model);
        }
    }

    /**
     * Returns the first complete row for pid, or null when there is none or the query fails.
     */
    public PlayHistoryModel queryForPid(int pid) {
        PlayHistoryModel model = null;
        if (getQueryBuilder() != null) {
            try {
                List<PlayHistoryModel> historyList = getQueryBuilder().where().eq(COLUMNS_PID, pid)
                        .and().eq(COLUMNS_VIDEO_TYPE, VIDEO_TYPE_COMPLETE).query();
                if (historyList != null && historyList.size() > 0) {
                    model = historyList.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    public void resizePlayHistory() {
        try {
            QueryBuilder<PlayHistoryModel, Integer> qBuilder = getQueryBuilder();
            if (qBuilder == null) {
                return;
            }
            // For example, 520 rows trigger a trim: the 100 most recently updated rows are read,
            // the table is cleared, and those 100 are added back. 499 rows leave the table as it
            // is.
            long totalCount = qBuilder.countOf();
            if (totalCount >= TOTAL_MAX_COUNT) {
                List<PlayHistoryModel> saveHistoryList = qBuilder.orderBy(COLUMNS_UPDATETIME, false).limit(TOTAL_DEFAULT_COUNT).query();
                clear();
                for (PlayHistoryModel model : saveHistoryList) {
                    add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
