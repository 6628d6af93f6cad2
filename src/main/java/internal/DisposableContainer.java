package internal;

import disposables.Disposable;

/**
 * Holds disposables: remove disposes the item it takes out, delete does not.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean delete(Disposable d);
}
