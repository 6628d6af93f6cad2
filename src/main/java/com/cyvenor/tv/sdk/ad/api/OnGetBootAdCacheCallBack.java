package com.cyvenor.tv.sdk.ad.api;

/**
 * Told whether a valid cached boot ad was found.
 */
public interface OnGetBootAdCacheCallBack {

    void onCallback(boolean hasBootAd);
}
