/*
 * Receives start and stop events, each with its launch parameters.
 */
package task;

import app.launch.LaunchParams;

public interface TaskListener {
    void onStop(LaunchParams params);

    void onStart(LaunchParams params);
}
