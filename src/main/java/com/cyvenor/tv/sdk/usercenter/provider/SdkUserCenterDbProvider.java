/*
 * Exposes the USER and USER_ROLE tables of UserDatabase through a ContentProvider whose authority
 * comes from the app package. onCreate must run first: it registers the URI paths and opens the
 * writable database that every other method uses. Each write picks its table by match code, then
 * notifies user or role observers through UserRoleUris; role inserts and updates also pass the
 * values to UserRoleUris.applyRoleFromValues. Inserts replace any row with the same uuid or
 * roleCode by deleting it first.
 */
package com.cyvenor.tv.sdk.usercenter.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.util2.AppUtils;
import app.util2.StringUtils;

import log.Logger;

import app.userrole.UserRoleUris;
import userdb.UserDatabase;

public class SdkUserCenterDbProvider extends ContentProvider {
    /**
     * Static, so the matcher and authority are shared by all instances and rebuilt each time
     * onCreate runs; null before that.
     */
    private static UriMatcher uriMatcher;

    public static String authority;

    private SQLiteDatabase database;//数据库操作对象

    private void initUriMatcher() {
        authority = AppUtils.getPackageName(getContext()) + ".SDK_USERCENTER_PROVIDER";
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Insert, delete and update each get their own path under user or role, while the bare
        // user and role paths are matched only by query.
        uriMatcher.addURI(authority, "user/sdk_usercenter_insert", 1000);
        uriMatcher.addURI(authority, "user/sdk_usercenter_delete", 10001);
        uriMatcher.addURI(authority, "user/sdk_usercenter_update", 10002);
        uriMatcher.addURI(authority, "user", 10003);

        uriMatcher.addURI(authority, "role/sdk_role_insert", 10004);
        uriMatcher.addURI(authority, "role/sdk_role_delete", 10005);
        uriMatcher.addURI(authority, "role/sdk_role_update", 10006);
        uriMatcher.addURI(authority, "role", 10007);
    }

    @Override
    public boolean onCreate() {
        Logger.info("SdkUserCenterDbProvider onCreate");
        initUriMatcher();
        // Opened once here and kept for the provider's lifetime; the other methods use it without
        // a null check.
        database = UserDatabase.getInstance(getContext()).getWritableDatabase();//初始化数据库操作对象
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null values return null before the URI is matched.
        if(values == null) {
            return null;
        }
        int match = uriMatcher.match(uri);
        switch (match) {
            case 1000:
            {
                String uuid = values.getAsString("uuid");
                // An empty or missing uuid skips the delete, so the row is added without replacing
                // an older one.
                if(!StringUtils.isEmpty(uuid)) {
                    database.delete("USER", "uuid=?", new String[]{uuid});
                }
                database.insert("USER", null, values);

                UserRoleUris.notifyUserChanged(getContext());
                // Returns the request URI itself, not a URI for the new row.
                return uri;
            }
            case 10004:
            {
                String roleCode = values.getAsString("roleCode");

                // Removes any row with the same roleCode so the table keeps one row per code.
                database.delete("USER_ROLE", "roleCode=?", new String[]{roleCode});
                database.insert("USER_ROLE", null, values);

                // Runs before notifyRoleChanged, so observers woken by the notification run after
                // the values have been applied.
                UserRoleUris.applyRoleFromValues(values);
                UserRoleUris.notifyRoleChanged(getContext());
                return null;
            }
        }
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A null or empty array returns -1 with no write and no notification.
        if (values == null || values.length == 0) {
            return -1;
        }
        int match = uriMatcher.match(uri);
        switch (match) {
            case 10004: {
                // Each row is replaced like a single role insert, but the notification fires once
                // after the loop; three values give three delete-insert pairs and one notify.
                for (int i = 0; i < values.length; i++) {
                    String roleCode = values[i].getAsString("roleCode");

                    database.delete("USER_ROLE", "roleCode=?", new String[]{roleCode});
                    database.insert("USER_ROLE", null, values[i]);

                    UserRoleUris.applyRoleFromValues(values[i]);
                }
                UserRoleUris.notifyRoleChanged(getContext());
                break;
            }
        }
        // Returns the array length whichever URI matched.
        return values.length;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        int match = uriMatcher.match(uri);
        // Selection, arguments and sort order go to SQLite unchanged; an unmatched URI returns a
        // null cursor.
        switch (match) {
            case 10003: //query
            {
                c = database.query("USER", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case 10007: //query
            {
                c = database.query("USER_ROLE", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if(values == null) {
            return -1;
        }
        int match = uriMatcher.match(uri);
        switch (match) {
            case 10002: //update
            {
                // The user-changed notification fires even when no row matched the selection.
                int updateNum = database.update("USER", values, selection, selectionArgs);

                UserRoleUris.notifyUserChanged(getContext());
                return updateNum;
            }
            case 10006: //update
            {
                int updateNum = database.update("USER_ROLE", values, selection, selectionArgs);

                // The update values are applied to role state however many rows changed, even when
                // updateNum is 0.
                UserRoleUris.applyRoleFromValues(values);
                UserRoleUris.notifyRoleChanged(getContext());
                return updateNum;
            }
        }
        // An unmatched URI returns -1 without touching the database.
        return -1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteNum;
        int match = uriMatcher.match(uri);
        switch (match) {
            case 10005: //delete
            {
                deleteNum = database.delete("USER_ROLE", selection, selectionArgs);

                UserRoleUris.notifyRoleChanged(getContext());
                return deleteNum;
            }
            case 10001: //delete
            {
                deleteNum = database.delete("USER", selection, selectionArgs);

                UserRoleUris.notifyUserChanged(getContext());
                return deleteNum;
            }
        }
        // An unmatched URI returns -1 with no delete and no notification.
        return -1;
    }

}
