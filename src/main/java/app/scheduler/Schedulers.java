/*
 * Exposes one main-thread scheduler. The holder class, and with it the main-looper Handler, is
 * first loaded when the plugin hook calls the callable. Each mainScheduler() call passes the
 * stored scheduler through the plugin decorator.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import reactive.Scheduler;

import rx.scheduler.SchedulerPlugins;

import java.util.concurrent.Callable;

public abstract class Schedulers {

    private static final Scheduler mainScheduler = SchedulerPlugins.createScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() {
            return MainThreadHolder.scheduler;
        }
    });

    public static Scheduler mainScheduler() {
        return SchedulerPlugins.decorateScheduler(mainScheduler);
    }

    private static abstract class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
