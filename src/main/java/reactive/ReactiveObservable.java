package reactive;

import java.util.concurrent.TimeUnit;

/**
 * The Observable factories under a name that does not clash with java.util.Observable, for
 * classes that import both.
 */
public final class ReactiveObservable {
    private ReactiveObservable() {
    }

    public static Observable<Long> interval(long period, TimeUnit unit) {
        return Observable.interval(period, unit);
    }
}
