/*
 * Runs jobs on a static pool created on first request, and on `shutdown` drops it so the next
 * request rebuilds it. Class-level synchronization guards the field; the nested check re-enters
 * that lock.
 */
package threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolRunner {
    private static ThreadPoolExecutor executor;

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolRunner.class) {
                if (executor == null) {
                    // Because the queue has no bound, it absorbs all excess jobs and the pool
                    // never grows past its 3 core threads.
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
            // Lets queued jobs drain while refusing new ones; clearing the field means later work
            // runs on a newly built pool.
            executor.shutdown();
            executor = null;
        }
    }

    public static synchronized void execute(Runnable job) {
        getExecutor().execute(job);
    }

}
