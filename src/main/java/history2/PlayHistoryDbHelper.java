/*
 * Process-wide ORMLite helper for the playhistory.db database at schema version 3, registering
 * only the play-history model table. getInstance builds the single instance lazily with
 * double-checked locking on a volatile field, using the application context so no shorter-lived
 * context is held; a null context yields null, and later contexts are ignored. On upgrade from any
 * version below 3 the model's table gets an ADD migration, then onCreate runs for every upgrade.
 */
package history2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseMigrator;
import app.database.OrmDatabaseHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.support.ConnectionSource;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryDbHelper extends OrmDatabaseHelper {
    private static volatile PlayHistoryDbHelper INSTANCE;

    private PlayHistoryDbHelper(Context context) {
        super(context, "playhistory.db", 3);
    }

    public static PlayHistoryDbHelper getInstance(Context context) {
        if (context == null) { return null; }

        Context appContext = context.getApplicationContext();
        if (INSTANCE == null) {
            synchronized (PlayHistoryDbHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PlayHistoryDbHelper(appContext);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected List<Class<?>> getEntityClasses() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(PlayHistoryModel.class);
        return classes;
    }

    @Override
    public AndroidConnectionSource getConnectionSource() {
        return connectionSource;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            DatabaseMigrator.migrateTable(db, cs, PlayHistoryModel.class, DatabaseMigrator.Operation.ADD);
        }
        onCreate(db, cs);
    }
}
