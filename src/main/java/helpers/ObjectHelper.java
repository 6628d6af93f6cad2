package helpers;

/**
 * Argument checks of the reactive helpers.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** Returns the object, or throws a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
