package newthread;

import reactive.Scheduler;
import rx.newthread.NewThreadWorker;
import rx.newthread.RxThreadFactory;

/**
 * Gives each worker a thread of its own, ended when the worker is disposed.
 */
public final class ThreadScheduler extends Scheduler {
    private static final RxThreadFactory FACTORY = new RxThreadFactory("RxThreadScheduler");

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(FACTORY);
    }
}
