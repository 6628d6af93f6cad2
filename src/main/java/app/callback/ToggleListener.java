package app.callback;

/**
 * onEnabledChanged carries the new state; onResult reports an outcome with a message.
 */
public interface ToggleListener {
    void onEnabledChanged(boolean enabled);
    void onResult(boolean success, String message);
}
