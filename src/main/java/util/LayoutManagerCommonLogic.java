/*
 * Caches serializable objects on disk, one file per key in an object_cache folder under the app's
 * cache directory, the file named by the key's hash code. get builds a single instance from the
 * first context it is given; put writes an object over any earlier one and getObject reads it
 * back. Both are synchronized on that instance and close the file before returning, so one
 * instance never reads a file it is still writing. Failures are logged and end as a skipped write
 * or a null read.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import log.Logger;

/**
 * A small object cache on disk: each key is a file of one serialized object under the app's
 * cache directory.
 */
public class LayoutManagerCommonLogic {
    private static final String TAG = "ObjectCache";
    private static final String DIR = "object_cache";
    private static LayoutManagerCommonLogic sInstance;

    private final File dir;

    private LayoutManagerCommonLogic(File dir) {
        this.dir = dir;
    }

    /**
     * Later calls return the first instance whatever context they pass; the lock keeps two first
     * calls from making two instances.
     */
    public static synchronized LayoutManagerCommonLogic get(Context context) {
        if (sInstance == null) {
            sInstance = new LayoutManagerCommonLogic(new File(context.getCacheDir(), DIR));
        }
        return sInstance;
    }

    /**
     * The name is the decimal hash code, e.g. key "a" gives the file "97".
     */
    private File fileOf(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // The folder is made on the first write; when it is missing and cannot be made, nothing is
        // written.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.e(TAG, "cannot create " + dir);
            return;
        }
        // FileOutputStream truncates an existing file, so putting a key again replaces its object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Logger.e(TAG, "put " + key + " failed: " + e.getMessage());
        }
    }

    /** The object stored under the key, null when there is none or it cannot be read. */
    public synchronized Object getObject(String key) {
        File file = fileOf(key);
        // A key never put has no file, which gives null without an error being logged.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Logger.e(TAG, "getObject " + key + " failed: " + e.getMessage());
            return null;
        }
    }
}
