package jumpcallback;

/**
 * Told whether a page jump was carried out.
 */
public interface JumpCallback {
    void onResult(boolean isFinished);

    /** The page dispatcher's name for the same report. */
    default void onJumpResult(boolean isFinished) {
        onResult(isFinished);
    }
}
