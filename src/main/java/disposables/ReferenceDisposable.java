/*
 * Base for disposables that hold one non-null value in an AtomicReference, where null means
 * disposed.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

import helpers.ObjectHelper;

abstract class ReferenceDisposable extends AtomicReference
        implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    ReferenceDisposable(Object value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several racing dispose calls see the value, so onDispose
            // runs at most once.
            Object t = getAndSet(null);
            if (t != null) {
                onDispose(t);
            }
        }
    }

    protected abstract void onDispose(Object value);
}
