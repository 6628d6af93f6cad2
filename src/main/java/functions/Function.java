package functions;

/**
 * Turns a value into another.
 */
public interface Function<T, R> {

    R apply(T t) throws Exception;
}
