/*
 * Bundles errors raised together into one exception: the constructor counts them for its message,
 * keeps a read-only list with null entries replaced by NullPointerExceptions, and makes the first
 * entry the cause.
 */
package exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries several errors raised together; the first one is the cause.
 */
public final class CompositeException extends RuntimeException {
    private final List<Throwable> exceptions;

    public CompositeException(Iterable<? extends Throwable> errors) {
        // The message is built before the list because super must come first, so describe walks
        // the errors a second time.
        super(describe(errors));
        List<Throwable> list = new ArrayList<>();
        if (errors != null) {
            for (Throwable t : errors) {
                list.add(t != null ? t : new NullPointerException("Throwable was null!"));
            }
        }
        this.exceptions = Collections.unmodifiableList(list);
        // A null or empty input gives "0 exceptions occurred. " and no cause.
        if (!list.isEmpty()) {
            initCause(list.get(0));
        }
    }

    private static String describe(Iterable<? extends Throwable> errors) {
        int count = 0;
        if (errors != null) {
            for (Throwable ignored : errors) {
                count++;
            }
        }
        return count + " exceptions occurred. ";
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
