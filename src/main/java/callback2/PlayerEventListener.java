/*
 * Callback contract a player uses to report progress, start, pause, stop, seek and completion
 * events.
 */
package callback2;

public interface PlayerEventListener {
    /**
     * 进度回调
     * @param time 当前进度
     *           */
    void onProgress(int time);

    void onStart();
    void onPause();

    void onStop();
    void onSeek(boolean isProcessData);
    void onComplete();

}
