/*
 * Base for schedulers that run Runnables through Workers. scheduleDirect makes a new worker per
 * task, passes the task through SchedulerHooks and disposes the worker once the task ends, even if
 * it throws; the returned worker lets callers cancel earlier. DRIFT_TOLERANCE_NANOS is read once
 * from a system property.
 */
package reactive;

import disposables.Disposable;
import plugins.SchedulerHooks;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
  static final long DRIFT_TOLERANCE_NANOS;

  static {
    // Long.getLong falls back to 15 when the property is missing or unparsable; the value is in
    // minutes, converted to nanoseconds.
    DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance",
        15));
  }

  public abstract Worker createWorker();

  public abstract static class Worker implements Disposable {
    public Disposable schedule(Runnable run) {
      return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

    /**
     * Wall-clock time converted from milliseconds; coarser units truncate, so now(SECONDS) drops
     * the remainder.
     */
    public long now(TimeUnit unit) {
      return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
  }

  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    final Worker worker = createWorker();

    final Runnable decoratedRun = SchedulerHooks.onSchedule(run);

    worker.scheduleDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          decoratedRun.run();
        } finally {
          worker.dispose();
        }
      }
    }, delay, unit);

    return worker;
  }
}
