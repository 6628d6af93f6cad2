package plugins;

import java.util.concurrent.Callable;

import reactive.Scheduler;
import rx.scheduler.SchedulerPlugins;

/**
 * The hook points of the schedulers: tasks on their way to a scheduler, errors no one can take,
 * and the creation of the default schedulers.
 */
public final class SchedulerHooks {
    private SchedulerHooks() {
    }

    /** The task a scheduler runs; no decorator is installed, so the task itself. */
    public static Runnable onSchedule(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
        return run;
    }

    /** An error with nowhere to go: printed and handed to the thread's uncaught-error handler. */
    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        error.printStackTrace();
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(current, error);
        }
    }

    public static Scheduler initNewThreadScheduler(Callable<Scheduler> defaultScheduler) {
        return SchedulerPlugins.createScheduler(defaultScheduler);
    }

    public static Scheduler initComputationScheduler(Callable<Scheduler> defaultScheduler) {
        return SchedulerPlugins.createScheduler(defaultScheduler);
    }

    public static Scheduler initIoScheduler(Callable<Scheduler> defaultScheduler) {
        return SchedulerPlugins.createScheduler(defaultScheduler);
    }

    public static Scheduler initSingleScheduler(Callable<Scheduler> defaultScheduler) {
        return SchedulerPlugins.createScheduler(defaultScheduler);
    }

    public static Scheduler onComputationScheduler(Scheduler scheduler) {
        return SchedulerPlugins.decorateScheduler(scheduler);
    }
}
