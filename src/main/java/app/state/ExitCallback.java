package app.state;

/**
 * Told when the app exits; PlayerHolder keeps the one that the base activities call.
 */
public interface ExitCallback {
    void onExit();
}
