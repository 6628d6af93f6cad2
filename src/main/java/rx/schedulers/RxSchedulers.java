/*
 * Holds the process-wide schedulers, each created by a holder class and passed through
 * `SchedulerHooks` once, when the class is initialized. Static fields initialize in textual order:
 * new-thread, computation, io, trampoline, then single. A holder's static block runs only when its
 * `scheduler` field is first read, which here happens only inside the `Callable` given to the
 * hook. `getComputationScheduler` passes the stored instance through the hook again on every call.
 */
package rx.schedulers;

import java.util.concurrent.Callable;

import reactive.Scheduler;
import newthread.ComputationScheduler;
import newthread.IoScheduler;
import newthread.ImmediateScheduler;
import rx.newthread.NewThreadScheduler;
import newthread.ThreadScheduler;
import plugins.SchedulerHooks;

public abstract class RxSchedulers {


    abstract static class SingleHolder {
        static final Scheduler scheduler;

        static {
            scheduler = NewThreadScheduler.getInstance();
        }
    }

    /**
     * This supplier returns `ThreadHolder`'s `ThreadScheduler`, not the `NewThreadScheduler` held
     * by `SingleHolder`.
     */
    final static Scheduler newThreadScheduler = SchedulerHooks.initNewThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return ThreadHolder.scheduler;
        }
    });

    abstract static class ThreadHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new ThreadScheduler();
        }
    }

    abstract static class ComputationHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new ComputationScheduler();
        }

    }

    final static Scheduler computationScheduler = SchedulerHooks.initComputationScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    });

    /**
     * Returns whatever the hook yields for the stored computation scheduler, which may differ from
     * the instance stored at initialization.
     */
    public static Scheduler getComputationScheduler() {
        return SchedulerHooks.onComputationScheduler(computationScheduler);
    }

    abstract static class IoHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new IoScheduler();
        }
    }

    final static Scheduler ioScheduler = SchedulerHooks.initIoScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    });


    /**
     * Taken straight from `ImmediateScheduler` without going through any hook.
     */
    final static Scheduler trampolineScheduler = ImmediateScheduler.instance();

    final static Scheduler singleScheduler = SchedulerHooks.initSingleScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    });
}
