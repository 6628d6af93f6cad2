package app.util2;

import threadpool.ThreadPoolDispatcher;
import threadpool.ThreadPoolHelper;
import threadpool.ThreadPoolManager;
import threadpool.ThreadPoolRunner;

/**
 * Where work runs: a pool for computing, one for network calls, one for
 * background jobs, one for plain jobs, or a new thread.
 */
public abstract class TaskExecutors {

    /** Shuts the pools down; queued jobs still finish and the next post builds new pools. */
    public static void initExecutors() {
        ThreadPoolDispatcher.shutdown();
        ThreadPoolHelper.shutdown();
        ThreadPoolManager.shutdown();
        ThreadPoolRunner.shutdown();
    }

    /**
     * Its callers hand it blocking work (files, DRM addresses, bitmaps, caches) and post their
     * results to the main thread themselves, so it runs the task on a worker.
     */
    public static void postToMain(Runnable task) {
        ThreadPoolManager.execute(task);
    }

    public static void postToCompute(Runnable task) {
        ThreadPoolDispatcher.execute(task);
    }

    public static void postToNetwork(Runnable task) {
        ThreadPoolHelper.execute(task);
    }

    public static void runInBackground(Runnable task) {
        ThreadPoolManager.execute(task);
    }

    public static void execute(Runnable task) {
        ThreadPoolRunner.execute(task);
    }

    public static void postToNewThread(Runnable task) {
        new Thread(task, "TaskExecutors-new").start();
    }
}
