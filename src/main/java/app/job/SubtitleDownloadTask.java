package app.job;

import log.Logger;

/**
 * Downloads the subtitle file off the main thread and hands the path to the job. An empty path
 * means the download failed, so the subtitle is skipped and the job still goes on.
 */
class SubtitleDownloadTask implements Runnable {

    private static final String TAG = "GetInfoJob";

    final SubtitleFileCallback callback;
    final String url;
    SubtitleDownloadTask(SubtitleFileCallback fileCallback, String subtitleCdn3Url) {
        callback = fileCallback;
        url = subtitleCdn3Url;
    }


    @Override
    public void run() {
        String localSrtFilePath = callback.videoInfoJob.downloadSubtitleFile(url, callback.fileHash);
        Logger.debug(TAG, "localSrtFilePath=" + localSrtFilePath);
        if (!"".equals(localSrtFilePath)) {
            // notify the local file path of the srt file
            if (callback.videoInfoJob.subtitleCallback != null) {
                callback.videoInfoJob.subtitleCallback.onSubtitleReady(localSrtFilePath);
            }

        } else {
            // if we can not download and generate this srt, we skip, and go next step;
            callback.videoInfoJob.skipSubtitle();
        }
    }
}
