/*
 * Runs scheduled tasks on the thread of a given Android Handler by posting them with a delay.
 * Direct scheduling posts a ScheduledRunnable that can cancel itself. A worker sends each task as
 * a Message tagged with the worker, so disposing the worker removes all of its pending messages in
 * one call. Each task passes through the schedule hook before posting. A failure inside a task
 * goes to the error hook and then to the thread's uncaught exception handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import disposables.Disposable;

import disposables.Disposables;

import plugins.SchedulerHooks;

import reactive.Scheduler;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {

    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
    
    @Override public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = SchedulerHooks.onSchedule(run);
        ScheduledRunnable task = new ScheduledRunnable(handler, run);
        // Negative delays are clamped to zero, so a delay of -5 ms posts with no delay at all.
        handler.postDelayed(task, Math.max(0L, unit.toMillis(delay)));
        return task;
    }

    private static final class HandlerWorker extends Worker {

        private final Handler handler;

        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");
            // A disposed worker queues nothing and returns an already disposed handle.
            if (disposed) return Disposables.disposed();

            run = SchedulerHooks.onSchedule(run);
            ScheduledRunnable task = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, task);
            // Tag the message with this worker so dispose() can remove all of its messages
            message.obj = this;
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            // Checked again after sending because dispose may run on another thread between the
            // first check and the send. Its bulk removal could then miss this message, so the task
            // is removed here.
            if (disposed) {
                handler.removeCallbacks(task);
                return Disposables.disposed();
            }
            return task;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes only messages whose obj is this worker, which scheduleDelayed sets on each
            // message it sends.
            handler.removeCallbacksAndMessages(this);
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {

        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes pending posts of this exact runnable; a run that has already started is not
            // interrupted.
            handler.removeCallbacks(this);
        }

        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable e) {
                IllegalStateException ise =
                        new IllegalStateException("Fatal Exception thrown on Scheduler.", e);
                SchedulerHooks.onError(ise);
                Thread thread = Thread.currentThread();
                // The wrapped error is handed straight to the current thread's handler instead of
                // being rethrown.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, ise);
            }
        }
    }
}
