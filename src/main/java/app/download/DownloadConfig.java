package app.download;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are kept: the directory set by the caller, the app's cache directory until one
 * is set.
 */
public class DownloadConfig {
    private static DownloadConfig sInstance;

    private final Context context;
    private String cacheDir;

    private DownloadConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadConfig(context);
        }
        return sInstance;
    }

    public void setCacheDir(String dir) {
        this.cacheDir = dir;
    }

    public String getCacheDir() {
        if (cacheDir == null || cacheDir.length() == 0) {
            return new File(context.getCacheDir(), "download").getAbsolutePath();
        }
        return cacheDir;
    }
}
