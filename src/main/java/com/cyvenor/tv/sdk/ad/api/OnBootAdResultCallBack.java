package com.cyvenor.tv.sdk.ad.api;

import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

/**
 * Told how a shown boot ad ended.
 */
public interface OnBootAdResultCallBack {
    /**
     * 开机广告播放结束
     */
    void onBootAdFinished(boolean hasAd, boolean isSuccess);

    /**
     * 开机广告点击跳转点播页
     */
    void onClickGotoVodPage(BootAdBean bootAdBean);
}
