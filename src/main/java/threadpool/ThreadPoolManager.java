/*
 * Lazily creates a single static thread pool, hands jobs to it and can discard it so that it is
 * rebuilt on demand. All access is serialized through the class lock, which the inner block
 * re-acquires.
 */
package threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPoolManager {
    private static ThreadPoolExecutor executor;

    public static synchronized ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ThreadPoolManager.class) {
                if (executor == null) {
                    // Core 3, maximum 5, 3-second keep-alive; the unbounded queue means tasks
                    // beyond 3 busy threads wait rather than spawn more.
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
            // An orderly shutdown: pending jobs complete, and nulling the field lets `execute`
            // start a new pool afterwards.
            executor.shutdown();
            executor = null;
        }
    }

    public static synchronized void execute(Runnable job) {
        getExecutor().execute(job);
    }

}
