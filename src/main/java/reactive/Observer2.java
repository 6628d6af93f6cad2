/*
 * Observer contract: receives a Disposable on subscribe, then values, an error or completion.
 */
package reactive;

import disposables.Disposable;

public interface Observer2<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable throwable);

    void onComplete();
}
