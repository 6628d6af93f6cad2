/*
 * Static factories that wrap a Future or a Runnable in a Disposable, or return a shared instance
 * that is already disposed.
 */
package disposables;

import java.util.concurrent.Future;

import internal.EmptyDisposable;
import helpers.ObjectHelper;

public abstract class Disposables {

    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable fromFuture(Future future) {
        ObjectHelper.requireNonNull(future, "future is null");
        // Defaults to interrupting the running task when disposed.
        return fromFutureWithInterrupt(future, true);
    }

    public static Disposable fromFutureWithInterrupt(Future future, boolean interruptOnDispose) {
        ObjectHelper.requireNonNull(future, "future is null");
        return new FutureDisposable(future, interruptOnDispose);
    }

    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        // The runnable runs when the result is first disposed.
        return new RunnableDisposable(run);
    }
}
