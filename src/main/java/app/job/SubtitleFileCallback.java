package app.job;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ProgressCallback;
import com.cyvenor.tv.vod.data.model.subtitle.SubtitleFileInfoModel;

import log.Logger;

/**
 * Handles the subtitle file info response. Any failure or unusable answer skips the
 * subtitle. Only a non-empty address with status "ok" or "OK" starts a download.
 */
class SubtitleFileCallback implements ProgressCallback {

    private static final String TAG = "GetInfoJob";

    final VideoInfoJob videoInfoJob;
    final String fileHash;

    SubtitleFileCallback(VideoInfoJob job, String hash) {
        videoInfoJob = job;
        fileHash = hash;
    }

    @Override
    public void onProgress(final ErrorObject errorObj, final int retryCount, final int totalCount) {
        // Retries are only logged, and the outcome arrives through onFailure or onSuccess.
        Logger.debug(TAG, "subtitle onRetryError,totalCount:" + totalCount);
    }

    @Override
    public void onFailure(final ErrorObject errorObj, final String msg) {
        if (errorObj == null) {
            Logger.error(TAG, "onFailure and network errorType is null !!!");
        } else {
            Logger.error(TAG, "onFailure errorType : " + errorObj.getStatusCode() + " , msg: " + msg);
        }
        videoInfoJob.skipSubtitle();
    }

    @Override
    public void onSuccess(final NetworkResult result) {
        if (result == null || result.getData() == null) {
            Logger.error(TAG, "subtitle result is null, so skip");
            videoInfoJob.skipSubtitle();
            return;
        } else {
            SubtitleFileInfoModel model = (SubtitleFileInfoModel) result.getData();
            Logger.debug(TAG, "subtitle CDN3 task onSuccess : " + model.toString());
            if (!"".equals(model.getInfo())
                    && ("ok".equals(model.getStatus()) || "OK".equals(model.getStatus()))) {
                // the SRT file is downloaded on a worker thread
                String subtitleCdn3Url = model.getInfo();
                Logger.debug(TAG, "create sub thread to download subtitle : " + subtitleCdn3Url);

                // Runs on a separate thread because Android does not allow network I/O on the main
                // thread. The job's subtitle listener is then called from that thread.
                new Thread(new SubtitleDownloadTask(this, subtitleCdn3Url)).start();
            } else {
                // without a usable address we skip to next step now.
                Logger.error(TAG, "subtitle CDN3 api feedback result have issue, maybe empty value");
                videoInfoJob.skipSubtitle();
            }
        }
    }
}
