/*
 * Creates daemon threads named with a fixed prefix and a running count, e.g.
 * RxNewThreadScheduler-1, then -2, each with the priority given at construction.
 */
package rx.newthread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All threads created by this factory is marked as daemon thread.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;

    final String namePrefix;

    final int priority;

    public RxThreadFactory(String namePrefix) {
       this(namePrefix, Thread.NORM_PRIORITY);
    }

    public RxThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The class itself is the AtomicLong counter, so incrementAndGet gives each thread a
        // distinct number even when threads are created concurrently.
        StringBuilder nameBuilder = new StringBuilder(namePrefix).append('-').append(incrementAndGet());
        Thread t = new Thread(r, nameBuilder.toString());
        t.setPriority(priority);
        // Daemon threads don't keep the JVM running once all non-daemon threads end.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }
}
