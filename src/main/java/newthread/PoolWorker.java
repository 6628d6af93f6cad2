package newthread;

import java.util.concurrent.TimeUnit;

import disposables.CompositeDisposable;
import disposables.Disposable;
import internal.EmptyDisposable;
import reactive.Scheduler;
import rx.newthread.NewThreadWorker;

/**
 * A worker on a thread that others share: it runs its tasks there and, when disposed, cancels
 * only its own tasks and gives the thread back.
 */
class PoolWorker extends Scheduler.Worker {
    interface Release {
        void release(NewThreadWorker thread);
    }

    private final NewThreadWorker thread;
    private final Release release;
    private final CompositeDisposable tasks = new CompositeDisposable();
    private volatile boolean disposed;

    PoolWorker(NewThreadWorker thread, Release release) {
        this.thread = thread;
        this.release = release;
    }

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return thread.scheduleActual(run, delay, unit, tasks);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            tasks.dispose();
            if (release != null) {
                release.release(thread);
            }
        }
    }
}
