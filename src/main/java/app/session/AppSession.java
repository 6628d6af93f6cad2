package app.session;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.util2.AppContextHolder;
import log.Logger;

/**
 * The running session of the app. Its crash records go to a log file of its own, named by the
 * session's start time; that file is what feedback uploads, so the session is known by its path.
 */
public class AppSession {
    private static final String TAG = "AppSession";
    private static final String DIR = "session";

    private static volatile AppSession sInstance;

    private final long startTime = System.currentTimeMillis();
    private volatile boolean crashed;

    public static AppSession getInstance() {
        if (sInstance == null) {
            synchronized (AppSession.class) {
                if (sInstance == null) {
                    sInstance = new AppSession();
                }
            }
        }
        return sInstance;
    }

    private File logFile() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), DIR);
        return new File(dir, "session-" + startTime + ".log");
    }

    /** The path of this session's log file, "" without an app context. */
    public String getSessionId() {
        File file = logFile();
        return file == null ? "" : file.getAbsolutePath();
    }

    public String getId() {
        return getSessionId();
    }

    public void markCrashed() {
        crashed = true;
    }


    /** Appends the crash text to the session's log file. */
    public synchronized void recordCrash(String info) {
        File file = logFile();
        if (file == null || info == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Logger.e(TAG, "cannot create " + dir);
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(info);
            writer.write('\n');
        } catch (IOException e) {
            Logger.e(TAG, "recordCrash failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // nothing left to do
                }
            }
        }
    }
}
