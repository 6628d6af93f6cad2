/*
 * Global hooks for creating and decorating schedulers. createScheduler either calls the default
 * Callable itself or hands it to schedulerHandler when one is set. decorateScheduler passes a
 * scheduler through callableHandler when one is set. Every throwable is rethrown via
 * ExceptionHelper.wrapOrThrow.
 */
package rx.scheduler;

import reactive.Scheduler;

import app.collection.ExceptionHelper;

import java.util.concurrent.Callable;

import functions.Function;

public abstract class SchedulerPlugins {

    /**
     * Volatile, and read once into a local by each caller, so the handler that was null-tested is
     * the same one that is called.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> schedulerHandler;
    private static volatile Function<Scheduler, Scheduler> callableHandler;

    /**
     * Any throwable from the handler, checked ones included, is rethrown through
     * ExceptionHelper.wrapOrThrow.
     */
    static Object applyHandler(Function handler, final Object value) {
        try {
            return handler.apply(value);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    static Scheduler applyCallableHandler(Function handler, Callable<Scheduler> scheduler) {
        Object result = applyHandler(handler, scheduler);

        // A handler must not return null; a null result is turned into a NullPointerException at
        // once.
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return (Scheduler)result;
    }

    static Scheduler callCallable(Callable<Scheduler> scheduler) {
        try {
            // A null result raises NullPointerException inside the try, so it also passes through
            // wrapOrThrow.
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable error) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
    }

    public static Scheduler createScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = schedulerHandler;
        if (f == null) {
            return callCallable(defaultScheduler);
        }
        return applyCallableHandler(f, defaultScheduler);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = callableHandler;
        if (f == null) {
            // With no handler installed, the scheduler is returned unchanged.
            return scheduler;
        }
        return (Scheduler) applyHandler(f, scheduler);
    }
}
