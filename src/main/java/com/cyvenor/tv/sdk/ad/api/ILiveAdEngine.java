package com.cyvenor.tv.sdk.ad.api;

import androidx.annotation.NonNull;

/**
 * Live ad engine; request results arrive through the callback passed to requestAd.
 */
public interface ILiveAdEngine extends ICoreAdEngine {
    /**
     * 请求广告
     *
     * @param param  请求参数
     * @param result 结果回调
     */
    void requestAd(@NonNull LiveAdParams param, OnGetAdResultCallBack result);
}
