/*
 * Opens an OrmLite-backed SQLite database, creates a table for each entity class a subclass lists
 * when the database is first created, and caches DAOs so later lookups reuse them.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Caches DAOs keyed by the entity's simple class name, so entity classes sharing a simple name
     * in different packages would get the same entry.
     */
    private Map daoMap = new HashMap();

    public OrmDatabaseHelper(Context context, String databaseName,
                             int version) {
        super(context, databaseName, null, version);
    }

    /**
     * Releases resources used by the service for the current DatabaseHelper.
     */
    @Override
    public void close() {
        super.close();
        Dao dao;
        Set keySet = daoMap.keySet();
        for (Iterator it = keySet.iterator(); it.hasNext();) {
            String key = (String) it.next();
            dao = (Dao) daoMap.get(key);
        }
    }

    /**
     * Synchronized so concurrent callers cannot both miss the cache; the first call creates and
     * stores the DAO, and later calls return it.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public synchronized Dao getDao(Class key) throws SQLException {
        String className = key.getSimpleName();
        Dao dao = (Dao) (daoMap.containsKey(className) ? daoMap
                .get(className) : null);
        if (null == dao) {
            dao = super.getDao(key);
            daoMap.put(className, dao);
        }
        return dao;
    }

    /**
     * 返回实体类列表
     */
    @SuppressWarnings("rawtypes")
    protected abstract List getEntityClasses();

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A null list creates no tables. An SQLException stops the loop and is only printed,
            // so tables for the remaining classes are not created.
            if (null != getEntityClasses()) {
                for (Class entityClass : (List<Class>) getEntityClasses()) {
                    TableUtils.createTable(connectionSource, entityClass);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
