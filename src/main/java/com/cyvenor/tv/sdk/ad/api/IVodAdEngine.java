package com.cyvenor.tv.sdk.ad.api;

import androidx.annotation.NonNull;

/**
 * VOD ad engine; it can be told whether to handle front ads before a request is made.
 */
public interface IVodAdEngine extends ICoreAdEngine {

    /**
     * 设置是否需要处理前贴广告
     *
     * @param isNeedDealFrontAd 是否需要处理
     */
    void setNeedDealFrontAd(boolean isNeedDealFrontAd);

    /**
     * 网络请求广告
     *
     * @param adParams 请求参数
     * @param callBack 结果回调
     */
    void requestAd(@NonNull VodAdParams adParams, OnGetAdResultCallBack callBack);
}
