package exception;

/**
 * A required parameter is missing or empty.
 */
public class ParamException extends RuntimeException {

    public ParamException(String message) {
        super(message);
    }
}
