/*
 * An ImageView whose size is decided by an AspectRatioMeasurer. The setters feed the measurer the
 * video size, aspect ratio and rotation, and onMeasure applies the dimensions it computes.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallerel.media.player.u.AspectRatioMeasurer;

public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioMeasurer measurer;

    public AspectRatioImageView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        measurer = new AspectRatioMeasurer(this);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measurer works out both dimensions from the specs and its stored video settings, and
        // the view only applies the result.
        measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    /**
     * 设置视频的实际尺寸
     *
     * @param videoWidth  video Width
     * @param videoHeight video Height
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so the measurer keeps its previous size.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        measurer.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    /**
     * 设置需要显示的视频宽高比
     *
     * @param aspectRatio aspect ratio
     */
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectRatio(aspectRatio);
        requestLayout();
    }

    /**
     * 设置视频的旋转角度
     *
     * @param videoRotation video rotation
     */
    public void setVideoRotation(int videoRotation) {
        // The rotation goes to the measurer and also rotates the view itself. Unlike the other
        // setters, no layout pass is requested here.
        measurer.setVideoRotation(videoRotation);
        setRotation(videoRotation);
    }
}
