package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import log.Logger;

/**
 * Brings an existing table up to its ORMLite class on upgrade. ADD appends each column the class
 * declares and the table lacks; rows keep their data and the new columns start empty.
 */
public abstract class DatabaseMigrator {
    private static final String TAG = "DatabaseMigrator";

    public enum Operation {
        ADD
    }

    /**
     * Call this from the upgrade path before the ORM touches the new fields.
     */
    public static void migrateTable(SQLiteDatabase db, ConnectionSource cs, Class<?> clazz, Operation operation) {
        String table = tableName(clazz);
        Set<String> existing = existingColumns(db, table);
        if (existing.isEmpty()) {
            // no table yet: onCreate makes it whole
            return;
        }
        if (operation == Operation.ADD) {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    DatabaseField annotation = field.getAnnotation(DatabaseField.class);
                    if (annotation == null) {
                        continue;
                    }
                    // An empty columnName falls back to the Java field name, so field watchTime
                    // becomes column watchTime.
                    String column = annotation.columnName().length() > 0 ? annotation.columnName() : field.getName();
                    // Both sides are lower-cased because SQLite column names are case-insensitive.
                    // WatchTime and watchtime count as the same column.
                    if (existing.contains(column.toLowerCase())) {
                        continue;
                    }
                    // For example, a missing Long field watchTime on table history gives ALTER
                    // TABLE `history` ADD COLUMN `watchTime` INTEGER.
                    String sql = "ALTER TABLE `" + table + "` ADD COLUMN `" + column + "` " + sqlType(field.getType());
                    Logger.i(TAG, sql);
                    db.execSQL(sql);
                    // Recording the new column stops a second field with the same column name, for
                    // example one in a superclass, from being added twice.
                    existing.add(column.toLowerCase());
                }
            }
        }
    }

    private static String tableName(Class<?> clazz) {
        DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
        if (table != null && table.tableName().length() > 0) {
            return table.tableName();
        }
        // Without an annotated name, class VideoRecord maps to table videorecord.
        return clazz.getSimpleName().toLowerCase();
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * Booleans are stored as INTEGER. Strings, dates, enums and any other type fall through to
     * TEXT.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
