package app.collection;

/**
 * Rethrows any throwable as an unchecked one: errors and runtime exceptions as they are, checked
 * exceptions wrapped in a RuntimeException.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
