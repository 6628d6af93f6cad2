package rx.newthread;

import disposables.Disposable;
import internal.DisposableContainer;
import plugins.SchedulerHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Represents an Runnable and Disposable wrapper for the action executed by a Worker;
 * where the current thread may notify the underlying executor about an interruption
 * state.
 */

public final class ScheduledRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {
    private static final long serialVersionUID = -6120223772001106981L;

    /**
     * Slot 0 holds the parent or null, and slot 1 holds the future or null. These sentinels mark
     * the final state of each slot.
     */
    static final Object DISPOSED = new Object();
    static final Object FINISHED = new Object();

    /**
     * 要执行的任务
     */
    final Runnable runnable;

    /**
     * Creates a ScheduledRunnable by wrapping the given action with a to be
     * set parent and disposable cleanup mechanism.
     * @param runnable the action to wrap
     * @param parent an optional parent to remove this task from when it completes
     */
    public ScheduledRunnable(Runnable runnable, DisposableContainer parent) {
        super(2);
        this.runnable = runnable;
        //记录任务所在的父类
        this.lazySet(0, parent);
    }

    /**
     * Sets a new Future in the runner which may be interrupted if the task is getting disposed.
     * @param future the future to set; may be replaced by the DISPOSED instance
     */
    public void setFuture(Future<?> future) {
        // Loops only when a compare-and-set loses a race. A future arriving after dispose is
        // cancelled at once; after finish it is ignored.
        for (;;) {
            Object o = get(1);
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                future.cancel(true);
                return;
            }
            if (compareAndSet(1, o, future)) {
                return;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(1);
        return o == DISPOSED || o == FINISHED;
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    /**
     * 释放任务
     */
    @Override
    public void dispose() {
        for (;;) {
            Object o = get(1);
            if (o == FINISHED || o == DISPOSED) {
                break;
            }
            // A null slot means the future is not set yet, and setFuture will cancel it when it
            // arrives.
            if (compareAndSet(1, o, DISPOSED)) {
                if (o != null) {
                    ((Future<?>)o).cancel(true);
                }
                break;
            }
        }

        // Detaches from the parent at most once, whether by dispose or by completion.
        for (;;) {
            Object o = get(0);
            if (o == FINISHED || o == DISPOSED || o == null) {
                break;
            }
            if (compareAndSet(0, o, DISPOSED)) {
                ((DisposableContainer)o).delete(this);
                break;
            }
        }
    }

    @Override
    public void run() {
        try {
            //执行任务
            runnable.run();
        } catch (Throwable e) {
            // Errors go to the plugin handler instead of reaching the executor's future.
            SchedulerHooks.onError(e);
        } finally {
            // On completion the task removes itself from the parent, unless dispose already did.
            Object o = get(0);
            //任务执行完成
            if (o != DISPOSED && o != null && compareAndSet(0, o, FINISHED)) {
                ((DisposableContainer)o).delete(this);
            }

            // Marks the task finished unless it was disposed, so a later dispose does not cancel
            // the finished future.
            for (;;) {
                o = get(1);
                if (o == DISPOSED || compareAndSet(1, o, FINISHED)) {
                    break;
                }
            }
        }
    }
}
