/*
 * Package-private listener for a download's lifecycle: start, frame size, total length, progress
 * updates, then an error or the finished video.
 */
package app.download;

import app.player.VideoFile;

interface ProgressCallback {

    void onStart();

    void onSizeChanged(int width, int height);

    void onLengthKnown(long total);

    void onProgress(long completed, long total, int ts, int progress);

    void onError(Throwable e);

    void onSuccess(VideoFile video);

}
