/*
 * Runs tasks for one worker on an executor from ExecutorFactory. scheduleActual wraps each task in
 * a ScheduledRunnable so it can be cancelled or tracked by an optional container; scheduleDirect
 * skips the wrapper and returns a disposable built from the Future. The volatile disposed flag
 * lets scheduling on one thread see a dispose made on another.
 */
package rx.newthread;

import disposables.Disposable;
import disposables.Disposables;
import reactive.Scheduler;
import internal.EmptyDisposable;
import internal.DisposableContainer;
import plugins.SchedulerHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 创建新的线程的工作线程
 */

public class NewThreadWorker extends Scheduler.Worker implements Disposable {
    //标记是否被释放的标志
    volatile boolean disposed;
    //定时任务线程池
    private final ScheduledExecutorService executor;


    public NewThreadWorker(ThreadFactory threadFactory){
        //创建线程池
        executor = ExecutorFactory.create(threadFactory);
    }

    /**
     * 提交任务
     * @param run 任务
     * @return 返回定时任务
     */
    @Override
    public Disposable schedule(Runnable run) {
        // The null unit is never read, because a zero delay takes the submit branch in
        // scheduleActual.
        return scheduleDelayed(run, 0L, null);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * 执行带延时的任务
     * @param runnable 任务
     * @param delayTime 延时的时间
     * @param timeUnit 延时的时间单位
     * @return 定时任务
     */
    @Override
    public Disposable scheduleDelayed(Runnable runnable, long delayTime, TimeUnit timeUnit) {
        // After dispose the executor is shut down, so work gets the shared empty disposable
        // instead of being submitted.
        if(disposed){
            return EmptyDisposable.INSTANCE;
        } else {
            //执行定时任务
            return this.scheduleActual(runnable, delayTime, timeUnit, (DisposableContainer)null);
        }
    }

    @Override
    public void dispose() {
        if(!disposed){
            disposed = true;
            //终止线程池
            executor.shutdownNow();
        }
    }

    /**
     * 执行定时任务
     */
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, TimeUnit unit, DisposableContainer parent) {
        Runnable decoratedRun = SchedulerHooks.onSchedule(run);
        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);
        // With a container, the task is submitted only if the container accepts it; otherwise the
        // unsubmitted wrapper is returned.
        if (parent == null || parent.add(sr)) {
            Future<?> f;

            try {
                if (delayTime <= 0L) {
                    //不存在延时
                    f = executor.submit((Callable<Object>) sr);
                } else {
                    //存在延时
                    f = executor.schedule((Callable<Object>) sr, delayTime, unit);
                }

                // Handing over the Future lets a later dispose cancel it, and cancels it at once
                // if the task was already disposed.
                sr.setFuture(f);
            } catch (RejectedExecutionException rejected) {
                // On rejection, e.g. after shutdownNow, the task leaves its container and the
                // error goes to the hook; the wrapper is still returned.
                if (parent != null) {
                    parent.remove(sr);
                }

                SchedulerHooks.onError(rejected);
            }
        }

        return sr;
    }

    /**
     * 计划任务的直接方法
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Runnable decoratedRun = SchedulerHooks.onSchedule(run);
        try {
            Future<?> f;
            if (delay <= 0L) {
                f = executor.submit(decoratedRun);
            } else {
                f = executor.schedule(decoratedRun, delay, unit);
            }
            // Disposing the result acts on the raw Future, as no wrapper or container is involved.
            return Disposables.fromFuture(f);
        } catch (RejectedExecutionException ex) {
            SchedulerHooks.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }
}
