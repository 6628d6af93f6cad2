/*
 * Draws a row of up to three filled dots that fill one at a time and then clear, driven by a
 * private handler. Each tick advances dotIndex through 0, 1, 2, 3, 0 and invalidates; onDraw
 * paints dotIndex dots and schedules the next tick 300 ms later. Detaching or hiding the view
 * drops pending ticks.
 */
package com.cyvenor.tv.vod.player.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.vod.R;

public class VodEpgLoadingView extends ScaleView {

    private Paint loadingPaint = new Paint();
    /**
     * Number of dots drawn, 0 to 3; only the handler changes it.
     */
    private int dotIndex = 0;
    private AnimationHandler animHandler = new AnimationHandler();


    public VodEpgLoadingView(Context context) {
        this(context, null);
    }

    public VodEpgLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodEpgLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingPaint.setColor(context.getResources().getColor(R.color.vod_player_epg_loading_text_color));
        loadingPaint.setStyle(Paint.Style.FILL);
        loadingPaint.setAntiAlias(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending ticks on detach stops the handler from invalidating a detached view.
        animHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float disLength = 7f;

        // Three dots of diameter 2r with two 7 px gaps span the width: width 100 gives r = 86/6 ≈
        // 14.33, startX ≈ 14.33 and centers near 14.33, 50 and 85.67, so the row is centered; the
        // halvings of width and height are integer divisions.
        float radius = (getWidth() - disLength * 2) / 6;
        float startX = getWidth() / 2 - radius * 2 - disLength;
        float centerY = getHeight() / 2;
        for (int i = 0; i < dotIndex; i++) {
            canvas.save();
            canvas.translate(startX + radius * 2 * i + disLength * i, centerY);
            canvas.drawCircle(0, 0, radius, loadingPaint);
            canvas.restore();
        }
        // Each draw schedules the next tick unless one is pending, so the animation keeps running
        // as long as the view is drawn, one tick at a time.
        if (!animHandler.hasMessages(16)) {
            animHandler.sendEmptyMessageDelayed(16, 300);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Becoming visible starts the ticks if none are pending. Any other visibility clears all
        // pending ticks.
        if (visibility == VISIBLE) {
            if (!animHandler.hasMessages(16)) {
                animHandler.sendEmptyMessageDelayed(16, 300);
            }
        } else {
            animHandler.removeCallbacksAndMessages(null);
        }
        super.setVisibility(visibility);
    }

    private class AnimationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 16) {
                // Wraps from 3 to 0, so one full cycle is four ticks, 1.2 s, including one frame
                // with no dots.
                if (dotIndex == 3) {
                    dotIndex = 0;
                } else {
                    dotIndex++;
                }
                invalidate();
            }
        }
    }

}
