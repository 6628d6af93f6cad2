package common;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import log.Logger;

/**
 * Turns an object into ContentValues: each instance field with a value becomes the column of its
 * name. Text and numbers go in as they are, other values as their text.
 */
public abstract class ContentValuesMapper {
    private static final String TAG = "ContentValuesMapper";

    /** The values of the object's fields, null for a null object or unreadable fields. */
    public static ContentValues toContentValues(Object obj) {
        if (obj == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        try {
            for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    String column = field.getName();
                    if (value == null || values.containsKey(column)) {
                        continue;
                    }
                    if (value instanceof String) {
                        values.put(column, (String) value);
                    } else if (value instanceof Long) {
                        values.put(column, (Long) value);
                    } else if (value instanceof Integer) {
                        values.put(column, (Integer) value);
                    } else if (value instanceof Boolean) {
                        values.put(column, (Boolean) value);
                    } else if (value instanceof Double) {
                        values.put(column, (Double) value);
                    } else if (value instanceof Float) {
                        values.put(column, (Float) value);
                    } else {
                        values.put(column, value.toString());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Logger.e(TAG, "toContentValues failed: " + e.getMessage());
            return null;
        }
        return values;
    }
}
