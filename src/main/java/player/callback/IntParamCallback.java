/*
 * Listener for index, status and mode changes, each reported as an int.
 */
package player.callback;

public interface IntParamCallback {
    void onIndexChanged(int value);

    void onStatusChanged(int value);

    void onModeChanged(int value);
}
