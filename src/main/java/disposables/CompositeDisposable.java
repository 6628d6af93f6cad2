/*
 * Holds a set of Disposables that can be disposed together, and disposes anything added after that
 * point. Every change to the set runs under the instance lock. The volatile flag is checked once
 * outside the lock and again inside it. dispose detaches the set under the lock, then disposes its
 * items outside the lock and gathers their errors.
 */
package disposables;

import app.collection.ExceptionHelper;
import app.collection.OpenHashSet;
import java.util.ArrayList;
import java.util.List;
import exceptions.CompositeException;
import exceptions.ExceptionChecks;
import internal.DisposableContainer;
import helpers.ObjectHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /** Indicates the container has been disposed. */
    volatile boolean disposed;

    /** The lazy-initialized set holding the Disposables. */
    OpenHashSet resources;


    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");

        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet set = resources;
            if (set != null && set.remove(d)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public boolean delete(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet set = resources;
                    if (set == null) {
                        set = new OpenHashSet();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }

        // already disposed: the added item is disposed right away
        d.dispose();

        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        OpenHashSet set;

        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            resources = null;
        }

        // Runs outside the lock, so the items' dispose code cannot block other callers. A second
        // dispose call returns early because the flag was set first.
        disposeAll(set);
    }

    /**
     * Dispose all contained Disposables in the given OpenHashSet.
     *
     * @param set the OpenHashSet to iterate over
     */
    void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }

        List errors = null;

        // Iterates a snapshot array, and a failing item does not stop the remaining items from
        // being disposed.
        Object[] array = set.toArray();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    ExceptionChecks.check(ex);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown through wrapOrThrow, while two or more are bundled into
            // one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
