/*
 * A scaling frame that hosts the player and draws a border just outside its own edges while it
 * holds focus itself. The paint is set up in every constructor; setWillNotDraw(false) is needed so
 * onDraw runs for this ViewGroup. While it is focused, it consumes D-pad left so focus cannot
 * leave it in that direction.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.ui.helper.DrawUtils;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.vod.R;

public class DynamicVodPlayerParent extends ScaleFrameLayout {

  private Paint borderPaint;
  private RectF focusRect;
  private int strokeWidth;
  private int strokeHalf;

  public DynamicVodPlayerParent(Context context) {
    super(context);
    initPaint();
  }

  public DynamicVodPlayerParent(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public DynamicVodPlayerParent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void initPaint() {
    // The red color is replaced by the orange resource whenever a context is available, as is the
    // stroke width; without a context the width stays 0.
    focusRect = new RectF();
    borderPaint = DrawUtils.createAntiAliasPaint();
    borderPaint.setColor(Color.RED);
    borderPaint.setStyle(Paint.Style.STROKE);
    setWillNotDraw(false);
    if (getContext() != null) {
      strokeWidth = DrawUtils.scaleSizeFromContext(getContext(), R.dimen.vod_default_stoke_width);
      borderPaint.setStrokeWidth(strokeWidth);
      borderPaint.setColor(getContext().getResources().getColor(com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_orange));
    }
    // A stroke is centered on the rect edge, so moving the rect out by half the width, rounded up,
    // keeps the stroke outside the view. E.g. width 3 gives 2, and the stroke spans -3.5 to -0.5.
    strokeHalf = (int) Math.ceil(strokeWidth / 2f);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Checks only this view's own focus, not a focused descendant, and consumes both the down and
    // up events of the key.
    if (isFocused() && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isFocused()) {
      focusRect.set(-strokeHalf, -strokeHalf, getMeasuredWidth() + strokeHalf, getMeasuredHeight() + strokeHalf);
      canvas.drawRect(focusRect, borderPaint);
    }
  }
}
