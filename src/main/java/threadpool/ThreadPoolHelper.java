/*
 * Keeps one static pool, built on first use and discarded by `shutdown`. All three methods lock
 * the class monitor, so the nested `synchronized` block re-enters a lock that is already held.
 */
package threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolHelper {
    private static ThreadPoolExecutor executor;

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null) {
                    // New threads start only when the queue refuses a job, and a
                    // `LinkedBlockingQueue` without a bound never refuses, so the pool stays at 3
                    // threads.
                    executor = new ThreadPoolExecutor(3, 5,
                            3, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());

                }
            }
        }
        return executor;
    }

    public static synchronized void shutdown() {
        if (executor != null) {
            // Already-submitted jobs finish, and a later `getExecutor` call creates a new pool.
            executor.shutdown();
            executor = null;
        }
    }

    public static synchronized void execute(Runnable job) {
        getExecutor().execute(job);
    }

}
