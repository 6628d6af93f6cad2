package app.callback;

/**
 * Receives the description of an error once it has been reported.
 */
public interface ErrorCallback {

    void onError(String info);
}
