/*
 * Receives on-demand playback lifecycle events (show, hide, resume, exit, reset) and report calls.
 */
package app.vod.callback;

/**
 * 点播事件回调
 */

public interface VodEventListener {
    void onShow();
    void onHide();
    void onResume();
    void onExit();
    void onReset();
    void onReport(String contId, String playId, String errorCode);
}
