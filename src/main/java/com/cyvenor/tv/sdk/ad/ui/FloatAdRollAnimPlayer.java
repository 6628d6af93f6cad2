/*
 * Rotates a float ad through the model's image URLs, loading each into floatAnimView with a shared
 * entry animation. It moves to the next URL every 4 seconds and wraps to the first after the last.
 * The rotation is a self-posting chain of code 1 messages that carry the shown index in arg1.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ad.report.AdReporter;
import app.glide.ImageLoader;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import callback.ImageLoadCallback;
import log.Logger;

public class FloatAdRollAnimPlayer extends BaseFloatAdView {
    private final String tag = "FloatAdRollAnimPlayer";
    private final int playerType = 1;

    private final int rollIntervalMs = 4000;
    private Animation rollAnim;
    /**
     * True from renderContent until the first successful load, so exposure is reported once per
     * render, not once per image.
     */
    private boolean loading;

    public FloatAdRollAnimPlayer(AdReporter reporter) {
        super(reporter);
    }

    private void showImageAt(int index, String[] urls) {
        if (floatAnimView == null) {
            return;
        }
        if (urls == null || urls.length <= index) {
            return;
        }
        if (rollAnim == null) {
            rollAnim = AnimationUtils.loadAnimation(context, R.anim.sdk_ad_float_img_anim);
        }
        floatAnimView.startAnimation(rollAnim);
        ImageLoader.getInstance().loadIntoViewWithCallback(
                context,
                urls[index],
                floatAnimView,
                new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onResult(Bitmap resource) {
                        onBitmapLoaded(resource);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap == null) {
                            reportBitmapLoadFail();
                        } else if (loading) {
                            loading = false;
                            reportExposure();
                        }
                    }
                }
        );

        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = index;
        // Posted whether or not the image loads, so a failed URL still gives way to the next one
        // after 4 seconds.
        handler.sendMessageDelayed(message, rollIntervalMs);
    }

    private void scheduleNext(int index) {
        if (rollAnim != null) {
            // Stops the running animation before the next image restarts it.
            rollAnim.cancel();
        }
        if (floatAdModel == null || floatAdModel.getImgUrls() == null) {
            return;
        }
        // Example with 3 URLs: index 2 wraps to 0, and index 0 moves on to 1.
        if (floatAdModel.getImgUrls().length - 1 == index) {
            showImageAt(0, floatAdModel.getImgUrls());
        } else {
            showImageAt(index + 1, floatAdModel.getImgUrls());
        }
    }

    @Override
    protected boolean isAdReady() {
        if (floatAdModel == null) {
            Logger.debug(tag, " on play float ad completed.");
            notifyEvent(AdEventType.EVENT_TYPE_AD_FLOAT_NULL);
            return false;
        }
        // An empty URL list counts as a load failure; the model is dropped, so renderContent then
        // does nothing.
        if (floatAdModel.getImgUrls() == null || floatAdModel.getImgUrls().length == 0) {
            reportBitmapLoadFail();
            floatAdModel = null;
            notifyEvent(AdEventType.EVENT_TYPE_AD_FLOAT_NULL);
            return false;
        }

        return true;
    }

    @Override
    public void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                scheduleNext(msg.arg1);
                break;
            default:
        }
    }

    @Override
    protected void renderContent() {
        if (floatAdModel == null) {
            return;
        }
        loading = true;
        // Clears any pending step, so a new render does not run a second rotation alongside the
        // old one.
        handler.removeMessages(1);
        showImageAt(0, floatAdModel.getImgUrls());
    }

    @Override
    public void reset() {
        if(rollAnim != null){
            rollAnim.cancel();
        }
        // Cleared so that a load finishing after reset does not report exposure.
        loading = false;
        super.reset();
    }
}
