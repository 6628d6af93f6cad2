package app.error;

/**
 * A RuntimeException wrapping a cause; its string form is the cause's.
 */
public abstract class ChainedException extends RuntimeException {
    public ChainedException(Throwable t) {
        super(t);

    }

    /**
     * With a cause, the text is exactly the cause's and this class name never shows. Without one,
     * it falls back to the class name, plus the message if there is one.
     */
    @Override
    public String toString() {
        String s = getClass().getName();
        String message = getLocalizedMessage();
        Throwable cause = getCause();
        if (null != cause) {
            return cause.toString();
        } else return (message != null) ? (s + ": " + message) : s;
    }


}
