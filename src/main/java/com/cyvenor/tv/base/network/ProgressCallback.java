package com.cyvenor.tv.base.network;

/**
 * Adds progress updates to the result callbacks; each update also carries an error object.
 */
public interface ProgressCallback extends ResponseCallback{

    /**
     * 进度回调
     * @param now 当前进度
     * @param max 最大值
     */
    void onProgress(ErrorObject error, int now, int max);
}
