/*
 * Provides one shared scheduler whose workers run each task on the thread that schedules it. That
 * thread blocks through any delay, and a worker disposed before the task runs drops it.
 */
package newthread;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import internal.EmptyDisposable;
import plugins.SchedulerHooks;
import reactive.Scheduler;

/**
 * Runs each task on the calling thread, after waiting out its delay there.
 */
public final class ImmediateScheduler extends Scheduler {
    private static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    /**
     * A single shared instance, but each createWorker call gives a new worker with its own
     * disposed flag.
     */
    public static ImmediateScheduler instance() {
        return INSTANCE;
    }

    private ImmediateScheduler() {
    }

    @Override
    public Worker createWorker() {
        return new ImmediateWorker();
    }

    private static final class ImmediateWorker extends Worker {
        private volatile boolean disposed;

        @Override
        public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // A delay of zero or less runs the task at once; 500 ms blocks the caller for 500 ms.
            if (delay > 0) {
                try {
                    unit.sleep(delay);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, reports the interruption and skips the task.
                    Thread.currentThread().interrupt();
                    SchedulerHooks.onError(e);
                    return EmptyDisposable.INSTANCE;
                }
            }
            // Checked again, so a disposal during the sleep drops the task.
            if (!disposed) {
                SchedulerHooks.onSchedule(run).run();
            }
            // The task has already finished, so there is nothing left to cancel.
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
