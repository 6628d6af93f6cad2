/*
 * Provides one shared scheduler whose workers each get their own executor built from a daemon
 * thread factory. Thread priority comes from the rx2.newthread-priority system property, clamped
 * between Thread's minimum and maximum and defaulting to normal.
 */
package rx.newthread;

import reactive.Scheduler;

/**
 * 创建线程执行的调度器
 */

public final class NewThreadScheduler extends Scheduler {

    //饿汉单例
    private static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

    //线程创建工厂
    private static final RxThreadFactory THREAD_FACTORY;

    static {
        //设置线程最大最小优先级
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        //创建线程的工厂
        THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    //把构造函数声明私有
    private NewThreadScheduler() {
    }

    public static NewThreadScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        // Each call makes a fresh worker with its own executor, which shuts down only when that
        // worker is disposed.
        return new NewThreadWorker(THREAD_FACTORY);
    }
}
