/*
 * Listener for download task events whose handlers default to doing nothing, so a subclass
 * overrides only the events it needs. It must still implement onComplete.
 */
package app.download;

import app.player.PlaybackItem;

public abstract class DownloadListenerAdapter {

    public void onStart(PlaybackItem task){}

    public void onPending(PlaybackItem task){}

    public void onPaused(PlaybackItem task){}

    public void onResumed(PlaybackItem task){}

    public void onProgress(PlaybackItem task, long done, int total, int progress){}

    public abstract void onComplete(PlaybackItem task);

    public void onError(PlaybackItem task, Throwable e){}
}
