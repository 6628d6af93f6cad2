/*
 * Keyboard key that draws an optional drawable centered beneath its text: setImageResource loads
 * or clears the image, drawableStateChanged keeps its state in step with the view, and onDraw
 * paints it before the text.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleTextView;

import app.ui.helper.DrawUtils;

/**
 * the item view of keyboard
 */
public class KeyBoardItemView extends ScaleTextView {

    private Drawable image;

    private int imageResId = 0;

    public KeyBoardItemView(Context context) {
        super(context);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * draw the image centered in the view
     *
     * @param canvas Canvas
     */
    private void drawImage(Canvas canvas) {
        if (image != null && image.getIntrinsicHeight() != 0 && image.getIntrinsicWidth() != 0) {
            // Width and height are scaled separately; for a 100x80 view and a scaled 40x20 image
            // the offsets come out as 30 and 30, centering it.
            int w = DrawUtils.scaleSize(image.getIntrinsicWidth());
            int h = DrawUtils.scaleDimen(image.getIntrinsicHeight());
            image.setBounds(0, 0, w, h);
            final int bitmapL = getWidth() / 2 - w / 2;
            final int bitmapT = getHeight() / 2 - h / 2;
            canvas.save();
            canvas.translate(bitmapL, bitmapT);
            image.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Pushes focused, pressed or selected state into a stateful image so it changes along with the
     * view.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (image != null) {
            if (image.isStateful()) {
                image.setState(getDrawableState());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawImage(canvas);
        super.onDraw(canvas);
    }

    public void setImageResource(int resId) {
        // Calls with the current id do nothing; an id of 0 or less clears the image, and a new one
        // is loaded with the current state before relayout and redraw.
        if (imageResId != resId) {
            imageResId = resId;
            if (imageResId <= 0) {
                image = null;
                requestLayout();
                invalidate();
            } else {
                image = getResources().getDrawable(imageResId);
                if (image != null) {
                    image.setState(getDrawableState());
                    requestLayout();
                    invalidate();
                }
            }
        }
    }

}
