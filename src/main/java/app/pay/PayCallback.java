package app.pay;

/**
 * Told once a user sync after a payment has finished, whether it succeeded or not.
 */
public interface PayCallback {
    void onComplete();
}
