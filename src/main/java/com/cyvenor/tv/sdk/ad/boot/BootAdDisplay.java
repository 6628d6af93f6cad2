/*
 * Contract for showing a boot ad as video or image inside a given container, routing key events to
 * it and tearing it down.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

public interface BootAdDisplay {

    void showVideoAd(BootAdBean bootAdBean, ViewGroup bootAdContainer, Context context);

    void showImageAd(BootAdBean bootAdBean, ViewGroup bootAdContainer, Context context);

    boolean dispatchKeyEvent(KeyEvent keyEvent);

    void reset();

}
