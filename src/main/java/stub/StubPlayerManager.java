/*
 * Player manager singleton whose other methods do nothing: boolean queries and starts return
 * false, string getters return empty strings, getPlayInfo returns null, and the task, reset,
 * release and stop calls have empty bodies.
 */
package stub;

import android.content.Context;

import app.download.DownloadTask;
import app.jump4.PageJumpParams;
import play.PlayInfo;

public class StubPlayerManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile StubPlayerManager instance;
    private StubPlayerManager(){

    }

    /**
     * The outer check skips locking once the instance exists; the inner check under the class lock
     * stops two threads from each building one.
     */
    public static StubPlayerManager getInstance() {
        if (instance == null) {
            synchronized (StubPlayerManager.class) {
                if (instance == null) {
                    instance = new StubPlayerManager();
                }
            }
        }
        return instance;
    }

    public void onTaskAdded(DownloadTask task) {
    }

    public void onTaskRemoved(DownloadTask task) {
    }

    public boolean checkTask(DownloadTask task, Context context) {
        return false;
    }

    public String getName() {
        return "";
    }

    public String getVersion() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public String getLocalPath(String taskId) {
        return "";
    }

    public PlayInfo getPlayInfo() {
        return null;

    }

    public boolean isSupported(Context context) {
        return false;
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public void reset() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean isRunning() {
        return false;
    }

    /**
     * Starts nothing; callers get false whatever task, context, params or path they pass.
     */
    public boolean startTask(DownloadTask task, Context context, PageJumpParams params, String path) {
        return false;
    }

    public boolean prepare(Context context, boolean synced) {
        return false;
    }

    public void release() {
    }

    public void stop() {
    }
}
