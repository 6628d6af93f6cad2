package idle;

/**
 * Told each time the user acts, so it can restart its idle countdown.
 */
public interface IdleWatcher {

    void resetIdleTimer();
}
