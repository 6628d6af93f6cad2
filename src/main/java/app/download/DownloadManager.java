/*
 * Keeps a download queue and runs each task on the network executor. A task's target file is named
 * by the MD5 hex of its video id in DownloadConfig's cache directory. That same file answers
 * getLocalPath and isDownloaded, and it is the save path the queued item reports. Whether a task
 * succeeds or fails, download calls next to start whatever the queue hands back. Listener
 * callbacks are posted to the main looper, and each one reads the listener only when it runs
 * there.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.player.PlaybackItem;
import app.player.VideoInfo;
import app.util2.AppContextHolder;
import app.util2.Md5Util;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import log.Logger;

/**
 * Downloads videos to the configured cache directory one at a time, in the order they were
 * added; the listener hears of each on the main thread. A file is written under a temporary name
 * and renamed when complete, so a file under its final name is whole.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final int BUFFER_SIZE = 8192;
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static DownloadManager sInstance;

    private final TaskQueue queue = new TaskQueue();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * It may be replaced at any time; a callback already posted uses whichever listener is set
     * when it runs.
     */
    private DownloadListenerAdapter listener;

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    public synchronized void setListener(DownloadListenerAdapter listener) {
        this.listener = listener;
    }

    private File fileOf(VideoInfo info) {
        String dir = DownloadConfig.getInstance(AppContextHolder.getAppContext()).getCacheDir();
        // The same video id always maps to the same file, so a finished download is found again
        // without keeping any record of it.
        return new File(dir, Md5Util.md5Hex(info.getVideoId()));
    }

    public String getLocalPath(VideoInfo info) {
        return fileOf(info).getAbsolutePath();
    }

    public boolean isDownloaded(VideoInfo info) {
        // A file left over under the final name counts as downloaded; the temporary name never
        // does.
        return info != null && !StringUtils.isEmpty(info.getVideoId()) && fileOf(info).isFile();
    }

    /** Queues the video unless it is downloaded or queued already. */
    public synchronized void addTask(VideoInfo info) {
        // Tasks without an id or URL are dropped silently, as are videos with a finished file or a
        // task already in the queue.
        if (info == null || StringUtils.isEmpty(info.getVideoId()) || StringUtils.isEmpty(info.getOnlineUrl())
                || isDownloaded(info) || queue.findTask(info) != null) {
            return;
        }
        PlaybackItem item = new PlaybackItem(info);
        // The item's parent reports the final target path as its save path.
        item.setParent(() -> getLocalPath(info));
        queue.add(item);
        notifyPending(item);
        // A task is started here only when it is at the head; later tasks wait until next starts
        // them.
        if (queue.isHead(item)) {
            start(item);
        }
    }

    private void start(final PlaybackItem item) {
        TaskExecutors.postToNetwork(new Runnable() {
            @Override
            public void run() {
                download(item);
            }
        });
    }

    private void download(final PlaybackItem item) {
        VideoInfo info = item.getVideo();
        File target = fileOf(info);
        File temp = new File(target.getAbsolutePath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            // mkdirs failing while the directory is still absent turns into the error path through
            // the IOException.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListenerAdapter l = listener;
                    if (l != null) {
                        l.onStart(item);
                    }
                }
            });
            connection = (HttpURLConnection) new URL(info.getOnlineUrl()).openConnection();
            // Only 200 counts as success; redirects, partial content and every other code fail
            // with IOException.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + code);
            }
            // getContentLength returns -1 when the length is unknown, and then no progress is
            // posted.
            final int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // For example, 4096 bytes done of 8192 gives 50. Arithmetic in long keeps
                        // done*100 from overflowing on large files.
                        final int progress = (int) (done * 100 / total);
                        // Posting only when the whole percent changes caps progress callbacks at
                        // about 101 per download, whatever the buffer count.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long doneNow = done;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadListenerAdapter l = listener;
                                    if (l != null) {
                                        l.onProgress(item, doneNow, total, progress);
                                    }
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // The file appears under its final name only after every byte is written and both
            // streams are closed.
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListenerAdapter l = listener;
                    if (l != null) {
                        l.onComplete(item);
                    }
                }
            });
        } catch (final IOException | RuntimeException e) {
            Logger.e(TAG, "download " + info.getOnlineUrl() + " failed: " + e);
            // The partial temporary file is removed, so a retry starts from zero.
            temp.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListenerAdapter l = listener;
                    if (l != null) {
                        l.onError(item, e);
                    }
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs after success and failure alike, so one failing task does not stop the queue.
            next();
        }
    }

    /**
     * Synchronized with addTask, so queue changes from the network thread and from callers do not
     * interleave.
     */
    private synchronized void next() {
        PlaybackItem head = queue.poll();
        if (head != null) {
            start(head);
        }
    }

    private void notifyPending(final PlaybackItem item) {
        post(new Runnable() {
            @Override
            public void run() {
                DownloadListenerAdapter l = listener;
                if (l != null) {
                    l.onPending(item);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
