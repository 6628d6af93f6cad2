package app.callback;

/**
 * runOnLoading carries the new loading state; showFeedbackResult reports an outcome with a message.
 */
public interface ToggleListener {
    void runOnLoading(boolean enabled);
    void showFeedbackResult(boolean success, String message);
}
