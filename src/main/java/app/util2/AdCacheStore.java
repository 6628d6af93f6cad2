/*
 * Reads and writes typed values in a named SharedPreferences file through the application context
 * in AppContextHolder. Every method opens the file again with prefs. Writes are committed with
 * apply, so they land in memory at once and on disk in the background.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Key-value store in SharedPreferences. A null file name means the app's default file.
 */
public abstract class AdCacheStore {

    private static SharedPreferences prefs(String file) {
        Context context = AppContextHolder.getAppContext();
        // An empty or null name opens "<package>_preferences", the same file Android's default
        // shared preferences use. The call dereferences the held context, so AppContextHolder must
        // be set before any call here.
        String name = StringUtils.isEmpty(file) ? context.getPackageName() + "_preferences" : file;
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores the value by its type; other types are kept as their text. */
    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        // Passing null deletes the key rather than storing an empty value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String get(String file, String key, String defValue) {
        return getString(file, key, defValue);
    }

    public static String getString(String file, String key, String defValue) {
        // Reading through getAll accepts a value of any stored type. An int 5 put with putInt
        // comes back as "5", where SharedPreferences.getString would throw ClassCastException.
        Object value = prefs(file).getAll().get(key);
        return value == null ? defValue : value.toString();
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static String getValue(String file, String key, String defValue) {
        return getString(file, key, defValue);
    }

    public static void putValue(String file, String key, String value) {
        putString(file, key, value);
    }

    public static int getInt(String file, String key, int defValue) {
        // Unlike getString, this typed read throws ClassCastException if the key holds another
        // type.
        return prefs(file).getInt(key, defValue);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static long getLong(String file, String key, long defValue) {
        return prefs(file).getLong(key, defValue);
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return prefs(file).getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static Map<String, ?> getAll(String file) {
        return prefs(file).getAll();
    }

    public static void clear(String file) {
        prefs(file).edit().clear().apply();
    }
}
