package com.cyvenor.tv.sdk.ad.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

/**
 * Drives the boot ad: cache lookup, display, key handling and requests.
 */
public interface IBootAdPresenter {

    void dealEvent(BootAdEventType type, Object... objects);

    boolean dispatchKeyEvent(KeyEvent event);

    void getCacheInfo(OnGetBootAdCacheCallBack callback);

    void initView(ViewGroup parent);

    void release();

    void requestAd();

    void showCacheAd(OnBootAdResultCallBack callback, Context context);
}
