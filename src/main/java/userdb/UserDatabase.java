/*
 * Singleton ORM helper for the "user.db" file at schema version 3, registering the role and
 * all-user bean tables with the base helper. The Context from the first getInstance call builds
 * the instance, and later contexts are ignored. Upgrades from older versions only add the role
 * table.
 */
package userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.OrmDatabaseHelper;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvenor.tv.sdk.usercenter.database.bean.AllUserInfoBean;
import com.cyvenor.tv.sdk.usercenter.database.bean.RoleInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserDatabase extends OrmDatabaseHelper
{

    /**
     * 数据库版本号
     */
    private static final int VERSION = 3;

    private static volatile UserDatabase instance;
    private UserDatabase(Context context)
    {
        super(context, "user.db", VERSION);
    }

    /**
     * Creation is guarded by both the method lock and the inner class lock, so only one instance
     * is made.
     */
    public static synchronized UserDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (UserDatabase.class)
            {
                if (instance == null)
                {
                    instance = new UserDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected List getEntityClasses()
    {
        List<Class<?>> list = new ArrayList<Class<?>>();
        list.add(RoleInfoBean.class);
        list.add(AllUserInfoBean.class);
        return list;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        // Upgrades from version 1 or 2 create only the role table and leave the all-user table as
        // it is. A failure is printed rather than thrown, so the upgrade completes without that
        // table.
        if(oldVersion == 1 || oldVersion == 2)
        {
            try
            {
                TableUtils.createTable(connectionSource, RoleInfoBean.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
