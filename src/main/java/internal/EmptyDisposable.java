package internal;

import disposables.Disposable;

/**
 * A disposable that holds nothing and is always disposed.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void dispose() {
        // nothing to release
    }
}
