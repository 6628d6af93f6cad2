/*
 * Receives the start, the fetched video file or the failure of one download request.
 */
package app.download;

import app.player.VideoFile;

public interface DownloadCallback {
    void onSuccess(VideoFile file);

    void onError(Throwable e);

    void onStart();
}
