package subscribe;

/**
 * Takes a value.
 */
public interface Consumer<T> {

    void accept(T t) throws Exception;
}
