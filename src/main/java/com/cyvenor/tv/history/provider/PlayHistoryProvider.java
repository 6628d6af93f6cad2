package com.cyvenor.tv.history.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.cyvenor.tv.sdk.history.bean.EventMessageBean.PlayHistoryDataMessage;

import app.util2.AppUtils;
import app.util2.EventBusHelper;
import app.util2.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import history2.PlayHistoryDbHelper;

import log.Logger;

public class PlayHistoryProvider extends ContentProvider {
    /**
     * Static, so every provider instance shares the values last built in initialize().
     */
    private static String authority;
    private static String baseUri;
    private static UriMatcher uriMatcher;

    private SQLiteDatabase database;
    private boolean ready = false;

    private void initialize() {
        authority = AppUtils.getPackageName(getContext()) + ".playhistory";
        baseUri = "content://" + authority + "/history";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 is the only match registered; insert, delete and query act only on that code.
        uriMatcher.addURI(authority, "history", 1);
        EventBusHelper.register(this);
    }

    @Override
    public void shutdown() {
        // Drops the event-bus subscription made in initialize() before the provider shuts down.
        EventBusHelper.unregister(this);
        super.shutdown();
    }

    @Override
    public boolean onCreate() {
        initialize();
        //加载数据库
        SQLiteOpenHelper dbHelper = PlayHistoryDbHelper.getInstance(getContext());
        // getInstance may yield null; then database stays null and ready stays false.
        if (dbHelper != null) {
            database = dbHelper.getWritableDatabase();
        }
        // insert, delete and update wait for the database
        ready = database != null;
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if(uri == null) {
            return null;
        } else if(!ready) {
            return null;
        } else {
            Logger.info("PlayHistoryProvider", "--->insert: " + uri.toString());
            if(uriMatcher.match(uri) == 1) {
                String pid = values.getAsString("pid");
                String pType = values.getAsString("pType");
                // Delete-then-insert in one transaction replaces the row keyed on pid and pType:
                // if insert returns -1 the transaction is not marked successful, so endTransaction
                // rolls back and the old row survives.
                database.beginTransaction();
                try {
                    // Without both keys no old row is removed, and the insert just adds a row.
                    if (!StringUtils.isEmpty(pid) && !StringUtils.isEmpty(pType)) {
                        database.delete("tb_playhistory", "pid=? and pType=? ", new String[]{pid, pType});
                    }
                    if (database.insert("tb_playhistory", null, values) != -1) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Observers are notified and the request URI is returned even when the URI did not
            // match or the insert was rolled back.
            this.notifyUriChanged(uri);
            return uri;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if(uri == null) {
            return -1;
        } else if(!ready) {
            return -1;
        } else {
            Logger.info("PlayHistoryProvider", "--->delete: " + uri.toString());
            // -1 means a non-matching URI; a matched delete returns the affected row count, which
            // can be 0.
            int result = -1;
            if(uriMatcher.match(uri) == 1) {
                result = database.delete("tb_playhistory", selection, selectionArgs);
            }
            this.notifyUriChanged(uri);
            return result;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if(uri == null) {
            return -1;
        } else if(!ready) {
            return -1;
        } else {
            Logger.info("PlayHistoryProvider", "--->update: " + uri.toString());
            // Unlike insert and delete, the update runs without checking the matcher.
            int result = database.update("tb_playhistory", values, selection, selectionArgs);
            notifyUriChanged(uri);
            return result;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if(uri == null) {
            return null;
        } else {
            Logger.info("PlayHistoryProvider", "--->query: " + uri.toString());
            // A non-matching URI yields null; a match passes projection, selection and sort order
            // straight to SQLite with no grouping.
            return uriMatcher.match(uri) == 1 ? database.query("tb_playhistory", projection, selection, selectionArgs, null, null, sortOrder):null;
        }
    }
    private void notifyUriChanged(Uri uri) {
        Context context = getContext();
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.notifyChange(uri, null);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Subscribe
    public void onDataChangedEvent(PlayHistoryDataMessage playHistoryDataMessage) {
        // Only this tag causes a refresh, and baseUri is the URI registered for code 1.
        if (playHistoryDataMessage != null && "localPlayHistoryChanged".equals(playHistoryDataMessage.getTag())) {
            notifyUriChanged(Uri.parse(baseUri));
        }
    }

}
