package com.cyvenor.tv.sdk.ad.api;

/**
 * Told the result of an ad request and the stages of the front ad.
 */
public interface OnGetAdResultCallBack {
    /**
     * 广告请求结果
     */
    void onGetResult(boolean hasAd, AdDataResult adResult);

    /**
     * 前贴广告第一帧可见
     */
    void onFrontAdFirstVideoFrame();

    /**
     * 前贴广告结束
     */
    void onFrontAdFinished(boolean isAdFinished);
}
