/*
 * Stops and clears a static executor reference when one is set; with a null field the call has no
 * effect.
 */
package threadpool;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class ThreadPoolShutdown {
    private static ThreadPoolExecutor executor;

    public static void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
