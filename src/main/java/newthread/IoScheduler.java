package newthread;

import java.util.concurrent.ConcurrentLinkedQueue;

import reactive.Scheduler;
import rx.newthread.NewThreadWorker;
import rx.newthread.RxThreadFactory;

/**
 * Threads for work that waits (files, network): a worker takes an idle thread or a new one, and
 * gives it back for reuse when disposed.
 */
public final class IoScheduler extends Scheduler {
    private static final RxThreadFactory FACTORY = new RxThreadFactory("RxCachedThreadScheduler");

    private final ConcurrentLinkedQueue<NewThreadWorker> idle = new ConcurrentLinkedQueue<>();
    private final PoolWorker.Release release = new PoolWorker.Release() {
        @Override
        public void release(NewThreadWorker thread) {
            idle.offer(thread);
        }
    };

    @Override
    public Worker createWorker() {
        NewThreadWorker thread = idle.poll();
        if (thread == null) {
            thread = new NewThreadWorker(FACTORY);
        }
        return new PoolWorker(thread, release);
    }
}
