package callback;

/**
 * Receives the result of an asynchronous image load; a failed load delivers null.
 */
public interface ImageLoadCallback<T> {

    void onResult(T result);
}
