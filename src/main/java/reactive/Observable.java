/*
 * Runs each subscription on the caller's thread: subscribe goes straight to subscribeActual, which
 * must call onSubscribe before it emits. Each operator wraps its source by calling the source's
 * subscribeActual with an observer that transforms or forwards the signals. The Disposable handed
 * over in onSubscribe carries disposal back up the chain. interval ticks on one shared timer
 * thread, and observeOn moves delivery onto a Scheduler.Worker.
 */
package reactive;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import disposables.Disposable;
import functions.Function;
import plugins.SchedulerHooks;
import subscribe.Consumer;

/**
 * A small cold stream: a source of values that runs for each subscriber, with the operators the
 * app uses (just, interval, map, observeOn).
 */
public abstract class Observable<T> implements SourceEmitter {

    /**
     * One daemon thread shared by every interval subscription, so their ticks run one after
     * another and a slow onNext delays the rest. Being a daemon, it does not keep the process
     * alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "Observable-interval");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * Runs on the subscribing thread. It must call onSubscribe before it emits, so the observer
     * can dispose.
     */
    protected abstract void subscribeActual(Observer2<? super T> observer);

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(Observer2 observer) {
        // Runs the source afresh for each call, with no wrapping.
        subscribeActual(observer);
    }

    /** Emits the one value, then completes. */
    public static <T> Observable<T> just(final T value) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer2<? super T> observer) {
                // The disposal checks between steps let an observer stop the rest; disposing in
                // onNext means no onComplete follows.
                BooleanDisposable d = new BooleanDisposable();
                observer.onSubscribe(d);
                if (!d.isDisposed()) {
                    observer.onNext(value);
                }
                if (!d.isDisposed()) {
                    observer.onComplete();
                }
            }
        };
    }

    /** Emits 0, 1, 2, ... on a timer thread, one each period, the first after one period. */
    public static Observable<Long> interval(final long period, final TimeUnit unit) {
        return new Observable<Long>() {
            @Override
            protected void subscribeActual(final Observer2<? super Long> observer) {
                final BooleanDisposable d = new BooleanDisposable();
                observer.onSubscribe(d);
                // A one-element array serves as a counter the anonymous Runnable can change; only
                // the timer thread writes it.
                final long[] count = {0L};
                // interval(1, SECONDS) emits 0 at one second, 1 at two seconds, and so on, and
                // never completes.
                ScheduledFuture<?> future = TIMER.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        if (!d.isDisposed()) {
                            observer.onNext(count[0]++);
                        }
                    }
                }, period, period, unit);
                // Set after scheduling; if the observer disposed during onSubscribe, setFuture
                // cancels at once.
                d.setFuture(future);
            }
        };
    }

    public <R> Observable<R> map(final Function<? super T, ? extends R> mapper) {
        final Observable<T> source = this;
        return new Observable<R>() {
            @Override
            protected void subscribeActual(final Observer2<? super R> observer) {
                // Subscribes to the source directly. The source's disposable is passed down
                // unchanged, so disposing downstream reaches the source.
                source.subscribeActual(new Observer2<T>() {
                    private Disposable upstream;
                    private boolean done;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        upstream = disposable;
                        observer.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(T value) {
                        // done drops any value that arrives after an error or completion.
                        if (done) {
                            return;
                        }
                        R result;
                        try {
                            result = mapper.apply(value);
                            // A null result counts as a mapper failure.
                            if (result == null) {
                                throw new NullPointerException("The mapper function returned a null value.");
                            }
                        } catch (Throwable e) {
                            // Stops the source, then goes through this onError so that done is
                            // set. Example: if the mapper throws on the second interval tick, the
                            // timer is cancelled, the observer gets the error, and no more values
                            // follow.
                            upstream.dispose();
                            onError(e);
                            return;
                        }
                        observer.onNext(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A second error has no receiver, so it goes to the error hook.
                        if (done) {
                            SchedulerHooks.onError(throwable);
                            return;
                        }
                        done = true;
                        observer.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (!done) {
                            done = true;
                            observer.onComplete();
                        }
                    }
                });
            }
        };
    }

    /** Delivers the values, the error and the completion on the scheduler, in order. */
    public Observable<T> observeOn(final Scheduler scheduler) {
        final Observable<T> source = this;
        return new Observable<T>() {
            @Override
            protected void subscribeActual(final Observer2<? super T> observer) {
                // One worker per subscription, created before the source is subscribed.
                final Scheduler.Worker worker = scheduler.createWorker();
                source.subscribeActual(new Observer2<T>() {
                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // The wrapper also disposes the worker. With IoScheduler's PoolWorker,
                        // that cancels the worker's pending tasks and returns its thread to the
                        // idle pool.
                        observer.onSubscribe(new Disposable() {
                            @Override
                            public boolean isDisposed() {
                                return disposable.isDisposed();
                            }

                            @Override
                            public void dispose() {
                                disposable.dispose();
                                worker.dispose();
                            }
                        });
                    }

                    @Override
                    public void onNext(final T value) {
                        // Each signal becomes its own task on the worker, carrying its value with
                        // it.
                        worker.schedule(new Runnable() {
                            @Override
                            public void run() {
                                observer.onNext(value);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        worker.schedule(new Runnable() {
                            @Override
                            public void run() {
                                observer.onError(throwable);
                                // Disposing the worker after a terminal signal frees it even if
                                // downstream never disposes.
                                worker.dispose();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        worker.schedule(new Runnable() {
                            @Override
                            public void run() {
                                observer.onComplete();
                                worker.dispose();
                            }
                        });
                    }
                });
            }
        };
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null);
    }

    /** Subscribes the consumers; an error without an error consumer goes to the error hook. */
    public Disposable subscribe(final Consumer<? super T> onNext, final Consumer<? super Throwable> onError) {
        // Runs synchronously, so for just the consumer has already seen the value and the
        // completion before this returns.
        final LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError);
        subscribeActual(observer);
        return observer;
    }

    /**
     * Adapts the consumers to Observer2. The disposed flag also marks the stream finished after an
     * error or a completion.
     */
    private static final class LambdaObserver<T> implements Observer2<T>, Disposable {
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        /**
         * Volatile because dispose may be called from a thread other than the one that delivers
         * onSubscribe.
         */
        private volatile Disposable upstream;
        private final AtomicBoolean disposed = new AtomicBoolean();

        LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            upstream = disposable;
            // A dispose that came before onSubscribe takes effect as soon as the upstream arrives.
            if (disposed.get()) {
                disposable.dispose();
            }
        }

        @Override
        public void onNext(T value) {
            if (disposed.get()) {
                return;
            }
            try {
                onNext.accept(value);
            } catch (Throwable e) {
                // The consumer threw: cancel the upstream so no more values come, then pass the
                // error to the error consumer.
                dispose();
                deliverError(e);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // getAndSet delivers at most one error; an error after dispose or completion goes to
            // the error hook.
            if (disposed.getAndSet(true)) {
                SchedulerHooks.onError(throwable);
                return;
            }
            deliverError(throwable);
        }

        private void deliverError(Throwable throwable) {
            if (onError == null) {
                SchedulerHooks.onError(throwable);
                return;
            }
            try {
                onError.accept(throwable);
            } catch (Throwable e) {
                // An exception thrown by the error consumer goes to the error hook.
                SchedulerHooks.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // Only marks the stream done; the upstream has already finished, so it is not
            // disposed.
            disposed.set(true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        @Override
        public void dispose() {
            disposed.set(true);
            Disposable d = upstream;
            if (d != null) {
                d.dispose();
            }
        }
    }

    /**
     * For interval it cancels the timer task; for just and the other operators it is only a flag.
     */
    private static final class BooleanDisposable implements Disposable {
        private volatile boolean disposed;
        private volatile ScheduledFuture<?> future;

        void setFuture(ScheduledFuture<?> future) {
            this.future = future;
            if (disposed) {
                // cancel(false) does not interrupt a tick already running; that tick checks
                // isDisposed itself.
                future.cancel(false);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Reads the field once, so the null check and the cancel use the same value.
            ScheduledFuture<?> f = future;
            if (f != null) {
                f.cancel(false);
            }
        }
    }
}
