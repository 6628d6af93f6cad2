package callback;

/**
 * The outcome of each stage of a network check: the inner network, the outer network, then the
 * server.
 */
public interface NetworkCheckCallback {
    void connInnerNetSuccess();

    void connInnerNetFailure();

    void connOuterNetSuccess();

    void connOuterNetFailure();

    void connServerSuccess();

    void connServerFailure();
}
