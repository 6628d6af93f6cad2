/*
 * Installs itself as the process-wide uncaught exception handler and keeps the one it replaced. On
 * a crash it marks the session crashed, then posts a task that writes the stack trace to a log
 * file in a crash directory under the cache. With a callback set, that task records the crash text
 * in the session and calls the callback; otherwise it hands the crash to the previous handler.
 * init must run first, because it supplies the context the crash directory depends on. init also
 * posts a task that uploads any crash files left from earlier runs through ErrorReporter with code
 * 2010202, deleting each file as it goes.
 */
package app.report;

import android.content.Context;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.sdk.reporter.http.parameter.ErrorReportParameter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.session.AppSession;
import log.Logger;
import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.FileUtils;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

/**
 * Handles uncaught exceptions, saves them to crash files and reports saved crash files.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static String TAG = "AppCrash";
    /**
     * Set only by init; getCrashDir resolves directories through it, so no crash file can be
     * written or read before init runs.
     */
    private Context context;
    private CrashCallback callback;
    private static CrashHandler instance;
    /**
     * The handler that was installed before init replaced it; crashes are chained to it when no
     * callback is set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Prefers the external cache and falls back to the internal cache when that is missing,
     * returning null if neither exists. Each call also deletes the old "crash" directory. The
     * returned path ends in a separator, so callers append file names directly.
     */
    private String getCrashDir() {
        File dir = FileUtils.getExternalCacheDir(context);
        if (dir == null || !dir.exists()) {
            dir = FileUtils.getCacheDir(context);
        }
        String path = null;
        if (dir != null && dir.exists()) {
            path = dir.getAbsolutePath() + File.separator + "crash-new" + File.separator;
            String oldpath = dir.getAbsolutePath() + File.separator + "crash" + File.separator;
            if (FileUtils.isFileExists(oldpath)) {
                Logger.info(TAG, "delete old crash document");
                FileUtils.deletePath(oldpath);
            }
        }
        return path;
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private boolean handleException(final Thread thread, final Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Returns true at once and does the work later on a worker, so uncaughtException
        // never chains to the default handler itself for a non-null throwable.
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // saveCrashInfo returns an empty string if building or writing the report
                    // fails, so tip can be empty here.
                    String tip = saveCrashInfo(ex);
                    // With a callback the crash is recorded and left to the callback, and the
                    // previous handler is not called on this branch.
                    if (callback != null) {
                        StringBuilder sb = new StringBuilder();
                        if (thread != null) {
                            sb.append("Fatal thread:" + thread.toString() + "\n");
                        }
                        sb.append("Fatal info:" + tip + "\n");
                        Logger.error(TAG, tip);
                        AppSession.getInstance().recordCrash(sb.toString());
                        callback.onCrash();
                    } else {
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(thread, ex);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Each file is read and deleted before its report is sent, so a failed send is not retried on
     * a later launch. Because the method is synchronized on the same instance as saveCrashInfo, it
     * never runs at the same time as a crash write.
     */
    private synchronized void reportCrashFiles() {
        String path = getCrashDir();
        Logger.debug(TAG, "reportCrashInfo path = " + path);
        if (path == null) {
            return;
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            return;
        }
        File[] files = dirFile.listFiles();
        if(files == null) {
            return;
        }
        // Walks the listing from its last entry to its first. One report is sent per file,
        // carrying the file's whole text as the message.
        for (int i = files.length - 1; i >= 0; i--) {
            File file = files[i];
            if (file != null && file.exists()) {
                String info = FileUtils.readFileToString(file.getAbsolutePath());
                FileUtils.deleteRecursively(file);
                ErrorReportParameter.Builder builder = new ErrorReportParameter.Builder();
                builder.setErrorCode("2010202");
                builder.setErrorMessage(info);
                ErrorReporter.getInstance().report(builder.build());
            }
        }
    }

    /**
     * Builds a version header line, then the throwable's trace followed by the trace of each cause
     * in turn. The text goes to a file and is also returned as the tip.
     */
    private synchronized String saveCrashInfo(Throwable ex) {
        Logger.info(TAG, "saveCrashInfoFile");
        StringBuffer sb = new StringBuffer();
        try {
            String dbuildInfo = "versionName:" + ServerSideConfigs.getAppVerName() + ",versionCode:" + AppUtils.getVersionCode(AppContextHolder.getAppContext());
            sb.append("\r\n" + dbuildInfo + "\n");
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.flush();
            printWriter.close();
            String buf = writer.toString();
            sb.append(buf);
            String result = sb.toString();
            // The file name comes from a short hash of the full text, so a repeated identical
            // crash rewrites one file instead of adding another.
            writeCrashFile(result, Md5Util.md5Short(result));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void writeCrashFile(String info, String md5) {
        String fileName = "crash-" + md5 + ".log";
        String path = getCrashDir();
        Logger.debug(TAG, "writeFile path = " + path);
        // Without a crash directory the report is only returned to the caller and never stored.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        FileUtils.writeStringToFile(info, path + fileName);
    }

    public void init(Context ctx) {
        context = ctx;
        // The previous handler must be read before this instance replaces it, or chaining would
        // have nothing to call.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                reportCrashFiles();
            }
        });
    }

    public void initWithCallback(Context ctx, CrashCallback cb) {
        init(ctx);
        // The callback is set after the handler is installed. Since handleException reads it
        // inside the posted task, a crash in between is still seen with the callback if it is set
        // by the time that task runs.
        callback = cb;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Done synchronously, before any posted work, so the session is marked even if the posted
        // task never runs.
        AppSession.getInstance().markCrashed();
        // handleException returns false only for a null throwable, so only then is the previous
        // handler called directly from here.
        if (!handleException(thread, ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    public interface CrashCallback {
        void onCrash();
    }
}
