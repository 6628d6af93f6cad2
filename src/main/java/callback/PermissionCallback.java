package callback;

/**
 * The answer to a permission request.
 */
public interface PermissionCallback {

    void onSuccess();

    void onFail();

    /** The same as onFail, for callers that name it so. */
    default void onFailure() {
        onFail();
    }
}
