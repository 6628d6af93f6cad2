/*
 * Shows a boot ad picture and ends it with a timer. play adds a full-screen image view to the
 * container from prepare, loads the bean's local image, and reports either the start or a load
 * failure. It then schedules the end after the bean's duration in seconds. Finishing first resets
 * the bean and timer, then sends a completion event with a state number to the listener.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.sdk.ad.api.BootAdEventListener;
import com.cyvenor.tv.sdk.ad.api.BootAdEventType;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

import app.ad.report.BootAdTracker;
import app.glide.ImageLoader;
import app.util2.DateUtils;
import app.util2.StringUtils;
import ad.error.ErrorCode;
import callback.ImageLoadCallback;
import log.Logger;

/**
 * 开机广告图片播放
 */

public class BootAdImgPlayer implements BootAdPlayer {
    private final String tag = "BootAdImgPlayer";
    private BootAdBean bootAdBean;
    private ViewGroup container;
    private BootAdTracker callback;
    /**
     * Bound to the looper of the constructing thread. reset removes all of its pending posts,
     * which cancels the end timer.
     */
    private Handler handler = new Handler();//主线程定时结束广告
    private long startTime = 0;
    private BootAdEventListener eventListener;

    @Override
    public void prepare(ViewGroup container, ViewGroup adRootView, BootAdTracker report, BootAdEventListener bootAdEventListener) {
        callback = report;
        eventListener = bootAdEventListener;
        this.container = container;
    }

    @Override
    public void play(String bootAdLocalUrl, int elapsedSeconds, final BootAdBean bean, Context context) {
        bootAdBean = bean;
        Logger.log(tag, "startPlay---> " + bootAdLocalUrl);
        // Without a bean or a local URL, nothing is shown and completion is sent at once with
        // state 4.
        if (bean == null || StringUtils.isEmpty(bootAdLocalUrl)) {
            finishAd(4);
            return;
        }
        ScaleImageView imageView = new ScaleImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(imageView);

        // The image comes from the bean's own local URL; the url argument only decides whether
        // loading happens at all.
        ImageLoader.getInstance().loadIntoViewWithCallback(context, bean.getLocalUrl(), imageView, new ImageLoadCallback() {
            @Override
            public void onResult(Object bitmap) {
                handleBitmap((Bitmap) bitmap);
            }

            public void handleBitmap(Bitmap bitmap) {
                // Drops a result that arrives after reset or after a newer play, since either one
                // replaces bootAdBean.
                if (bootAdBean != bean) {
                    return;
                }
                if (callback != null) {
                    if (bitmap == null) {
                        callback.reportAdEvent(bootAdBean, ErrorCode.LOAD_PIC_FAIL, "300000", "bitmap is null");
                    } else {
                        callback.reportStart(bean);
                    }
                }
                // Starts even when the bitmap is null, so a failed load still ends after the
                // duration. Until this runs startTime is 0, so getPosition returns 0.
                startTime = DateUtils.systemTime() / 1000;
                // The delay is the duration in milliseconds; for example, 5 seconds posts onTimeUp
                // after 5000 ms.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        onTimeUp();
                    }
                }, getDuration() * 1000);
            }
        });
    }

    @Override
    public int getDuration() {
        return bootAdBean != null ? bootAdBean.getDuration() : 0;
    }

    @Override
    public int getPosition() {
        // Seconds since the image appeared, forced to 0 outside 0..duration. For example, start
        // 100, now 103 and duration 5 give 3, while now 107 gives 7, which falls back to 0.
        long position = DateUtils.systemTime() / 1000 - startTime;
        if (position < 0 || position > getDuration()) {
            position = 0;
        }
        return (int) position;
    }

    @Override
    public void reset() {
        Logger.log(tag, "reset---> ");
        bootAdBean = null;
        startTime = 0;
        handler.removeCallbacksAndMessages(null);
    }

    private void dispatchEvent(BootAdEventType eventType, Object... objs) {
        Logger.log(tag, "onEvent---> " + eventType.name());
        if (eventListener != null) {
            eventListener.onEvent(eventType, objs);
        }
    }

    private void onTimeUp() {
        // Runs before finishAd clears bootAdBean, so the completion report still has the bean.
        callback.reportComplete(bootAdBean);
        finishAd(1);
    }

    private void finishAd(int state) {
        // Reset comes first so the timer and bean are cleared before the listener reacts to
        // completion.
        reset();
        dispatchEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED, state);
    }
}
