/*
 * Runs a video fetch for a VideoInfo on the network executor and reports its start, result or
 * IOException to a DownloadCallback. getInstance hands out one shared manager. start calls onStart
 * on the caller's thread before posting the fetch, and onSuccess or onError then run from inside
 * the posted task.
 */
package app.download;

import java.io.IOException;

import app.player.VideoFile;
import app.player.VideoInfo;
import app.tools.VideoFetcher;
import app.util2.TaskExecutors;

public class DownloadManager2 {

    private static DownloadManager2 instance;

    private DownloadManager2() {

    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls end up sharing one
     * instance.
     */
    public static DownloadManager2 getInstance() {
        synchronized (DownloadManager2.class) {
            if (instance == null) {
                instance = new DownloadManager2();
            }
        }
        return instance;
    }

    private DownloadCallback callback;

    /**
     * Synchronized, so the stored callback is swapped by one start at a time. The fetch itself is
     * only posted here and runs after this lock is released.
     */
    public synchronized void start(final VideoInfo videoInfo, DownloadCallback callback) {
        // Only one callback is kept, so a later start replaces it. Each fetch still reports to
        // the callback passed with its own start.
        this.callback = callback;
        final DownloadCallback fetchCallback = callback;
        callback.onStart();
        TaskExecutors.postToNetwork(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoFile file = VideoFetcher.fetch(videoInfo);
                    fetchCallback.onSuccess(file);
                } catch (IOException e) {
                    fetchCallback.onError(e);
                }
            }
        });
    }

    /**
     * Reports to the most recently stored callback, which may not be the one whose fetch produced
     * the error.
     */
    private void notifyError(Throwable e) {
        callback.onError(e);
    }

    private void notifySuccess(VideoFile file) {
        callback.onSuccess(file);
    }

}
