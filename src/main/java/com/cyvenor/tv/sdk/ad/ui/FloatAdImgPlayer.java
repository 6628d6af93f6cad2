/*
 * Shows one float ad image from the model's URL. A plain model's picture is loaded straight into
 * floatAnimView. An animated model's sprite sheet is split into frames, which step every 125 ms
 * through code 0 messages. Exposure is reported once a bitmap arrives, and a load failure when it
 * comes back null.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.graphics.Bitmap;
import android.os.Message;

import app.ad.BitmapSplitter;
import app.ad.report.AdReporter;
import app.glide.ImageLoader;
import app.util2.StringUtils;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import callback.ImageLoadCallback;
import log.Logger;

import java.util.List;

/**
 * 广告播放
 */
public class FloatAdImgPlayer extends BaseFloatAdView {
    private final String tag = "FloatAdImgPlayer";
    private final int playerType = 0;

    //刷新的间隔
    private final int frameDelayMs = 125;
    /**
     * Index of the frame on screen; -1 before playback starts.
     */
    private int frameIndex;
    private List frames;

    public FloatAdImgPlayer(AdReporter reporter) {
        super(reporter);
    }

    private void nextFrame() {
        frameIndex++;
        // The index advances before the bounds check, so playback stops on the last frame rather
        // than looping. Example: 4 frames show indices 0 to 3, and the call that reaches 4 posts
        // nothing more.
        if (floatAnimView == null || frames == null || frames.size() <= frameIndex) {
            return;
        }
        floatAnimView.setImageBitmap((Bitmap) frames.get(frameIndex));
        scheduleMessage(0, frameDelayMs);
    }

    private void loadSplitFrames(String url, final int xPieceNum, final int yPieceNum) {
        ImageLoader.getInstance().loadBitmapAsync(
                context,
                url,
                new ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onResult(Bitmap resource) {
                        onBitmapLoaded(resource);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap == null) {
                            reportBitmapLoadFail();
                        } else {
                            // Splits the sheet using the model's x and y piece counts; exposure is
                            // reported once the frames are handed to playback.
                            List splitFrames = BitmapSplitter.split(
                                    bitmap,
                                    xPieceNum,
                                    yPieceNum,
                                    300,
                                    300
                            );
                            setFrames(splitFrames);
                            reportExposure();
                        }
                    }
                }
        );
    }

    private void loadImage(String imgUrl) {
        // loadIntoViewWithCallback puts the picture into the view itself; the callback only
        // reports the outcome.
        ImageLoader.getInstance().loadIntoViewWithCallback(context, imgUrl, floatAnimView, new ImageLoadCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap resource) {
                onBitmapLoaded(resource);
            }

            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap == null) {
                    reportBitmapLoadFail();
                } else {
                    reportExposure();
                }
            }
        });
    }

    private void setFrames(List frames) {
        // nextFrame advances the index before it shows a frame, so -1 and posting at once start
        // playback over from the new list's first frame.
        frameIndex = -1;
        this.frames = frames;
        scheduleMessage(0, 0);
    }

    @Override
    protected boolean isAdReady() {
        // With no model or an empty image URL there is nothing to draw, so listeners get the
        // float-null event.
        if (floatAdModel == null || StringUtils.isEmpty(floatAdModel.getImgUrl())) {
            Logger.debug(tag, " on play float ad completed.");
            notifyEvent(AdEventType.EVENT_TYPE_AD_FLOAT_NULL);
            return false;
        }
        return true;
    }


    @Override
    public void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 0:
                nextFrame();
                break;
            default:
        }
    }

    @Override
    protected void renderContent() {
        if (floatAdModel == null) {
            return;
        }
        // isAnim selects frame playback from one sheet; otherwise the URL is shown as a single
        // still image.
        if (floatAdModel.isAnim()) {
            loadSplitFrames(floatAdModel.getImgUrl(), floatAdModel.getxPieceNum(), floatAdModel.getyPieceNum());
        } else {
            loadImage(floatAdModel.getImgUrl());
        }
    }

    @Override
    public void reset() {
        // The frame list is emptied and dropped before the base reset, so a stale code 0 message
        // finds no frames and stops.
        if (frames != null) {
            frames.clear();
            frames = null;
        }
        super.reset();
    }
}
