/*
 * Video player view that draws, on top of the video, a black mask rectangle whose opacity is set
 * through setMaskAlpha, followed by a white stroke border. Every constructor calls initPlayer to
 * build both paints and to enable the view's own drawing.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.vod.PlayerVideoView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

/**
 * A player view with translucent mask and stroke.
 */
public class ChannelPlayerView extends PlayerVideoView {
    private Paint maskPaint;
    private Paint strokePaint;
    private float maskAlpha;
    private int strokeWidth;

    public ChannelPlayerView(Context context) {
        super(context);
        initPlayer(context);
    }

    public ChannelPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    public ChannelPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlayer(context);
    }

    private void initPlayer(Context context) {
        // Clears the will-not-draw flag so the framework runs draw here and the mask and border
        // get painted.
        setWillNotDraw(false);
        strokeWidth = TemplateViewUtils.getScaledDimension(context, R.dimen.sdk_template_stroke_width);

        strokePaint = DimenUtils.createPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);

        maskPaint = DimenUtils.createPaint();
        maskPaint.setColor(Color.BLACK);
        maskAlpha = 1f;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 绘制阴影层
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), maskPaint);
        // 绘制白色边框
        float strokeHalfWidth = strokeWidth / 2f;
        canvas.drawRect(strokeHalfWidth, strokeHalfWidth,
                        getMeasuredWidth() - strokeHalfWidth, getMeasuredHeight() - strokeHalfWidth, strokePaint);
    }

    /**
     * Clamps alpha to 0..1 and scales it to paint alpha 0..255, so 0.5 gives 127. Passing the
     * value already stored returns early without a redraw.
     */
    public void setMaskAlpha(float alpha) {
        if (maskAlpha == alpha) {
            return;
        }
        maskAlpha = Math.max(0, Math.min(1, alpha));
        maskPaint.setAlpha((int) (maskAlpha * 255));
        invalidate();
    }
}
