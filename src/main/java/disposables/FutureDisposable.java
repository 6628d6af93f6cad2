/*
 * Disposable that cancels its Future the first time it is disposed, passing the interruptIfRunning
 * flag chosen at construction to Future.cancel.
 */
package disposables;

import java.util.concurrent.Future;

final class FutureDisposable extends ReferenceDisposable {

    private static final long serialVersionUID = 6545242830671168775L;

    private final boolean interruptIfRunning;

    FutureDisposable(Future value, boolean interruptIfRunning) {
        super(value);
        this.interruptIfRunning = interruptIfRunning;
    }

    @Override
    protected void onDispose(Object value) {
        cancelFuture((Future) value);
    }

    protected void cancelFuture(Future future) {
        future.cancel(interruptIfRunning);
    }

}
