package newthread;

import java.util.concurrent.atomic.AtomicInteger;

import reactive.Scheduler;
import rx.newthread.NewThreadWorker;
import rx.newthread.RxThreadFactory;

/**
 * A fixed set of threads, one for each processor, handed to workers in turn, for work that
 * computes rather than waits.
 */
public final class ComputationScheduler extends Scheduler {
    private static final RxThreadFactory FACTORY = new RxThreadFactory("RxComputationThreadPool");

    private final NewThreadWorker[] threads;
    private final AtomicInteger next = new AtomicInteger();

    public ComputationScheduler() {
        int count = Math.max(1, Runtime.getRuntime().availableProcessors());
        threads = new NewThreadWorker[count];
        for (int i = 0; i < count; i++) {
            threads[i] = new NewThreadWorker(FACTORY);
        }
    }

    @Override
    public Worker createWorker() {
        int index = (next.getAndIncrement() & Integer.MAX_VALUE) % threads.length;
        return new PoolWorker(threads[index], null);
    }
}
