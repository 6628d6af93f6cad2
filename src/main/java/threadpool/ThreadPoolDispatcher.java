/*
 * Lazily creates one shared pool and runs jobs on it, recreating it after `shutdown`. Every method
 * is synchronized on the class, so the inner block re-enters the same lock.
 */
package threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolDispatcher {
    private static ThreadPoolExecutor executor;

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolDispatcher.class) {
                if (executor == null) {
                    // With an unbounded queue, extra jobs wait in the queue instead of adding
                    // threads, so no more than 3 threads run and the maximum of 5 is not reached.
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
            // Queued jobs still run; the field is cleared so the next `execute` builds a fresh
            // pool.
            executor.shutdown();
            executor = null;
        }
    }

    public static synchronized void execute(Runnable job) {
        getExecutor().execute(job);
    }

}
