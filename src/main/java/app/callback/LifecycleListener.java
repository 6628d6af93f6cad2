/*
 * Callbacks for cancel, error and finish outcomes, plus resume, pause and stop events.
 */
package app.callback;

public interface LifecycleListener {
    void onCancel();
    void onError();
    void onFinish();

    void onResume2();
    void onPause2();
    void onStop2();

}
