/*
 * Tells the host that a mid ad is coming up, has reached its start time, or has finished.
 */
package com.cyvenor.tv.sdk.ad.api;

public interface OnMidAdResultCallBack {
    /**
     * 中插广告即将播放回调
     */
    void onMidAdToPre();

    /**
     * 中插广告到达开始时间
     */
    void onMidAdTimeToStart();

    /**
     * 中插广告播放完成
     */
    void onMidAdFinished();
}
