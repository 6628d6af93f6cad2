/*
 * Answers every ContentProvider table operation with an empty result: no type, no inserted URI, no
 * rows changed and no cursor.
 */
package com.cyvenor.setting.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 设备信息 provider 的基类：字段由 AbstractContentProvider 的 call 提供，表操作不提供数据。
 */
public abstract class MGTVDeviceInfoAbstractContentProvider extends AbstractContentProvider {

    @Override
    public String getType(Uri uri) {
        // Callers get null here and must check before using it.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 0 means no rows were deleted.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // No cursor is returned, so a query yields null.
        return null;
    }
}
