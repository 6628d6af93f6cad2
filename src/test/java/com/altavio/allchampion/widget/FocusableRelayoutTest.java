package com.altavio.allchampion.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.altavio.allchampion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * A focused layout from XML, with no background of its own, paints its border when its parent
 * draws it, and a cursor bitmap is drawn whole.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusableRelayoutTest {

    /** Counts the border rectangles drawn into it and keeps the last bitmap's source and size. */
    static class RecordingCanvas extends Canvas {
        int rects;
        Rect src;
        Rect bitmapBounds;

        @Override
        public void drawRect(RectF rect, Paint paint) {
            rects++;
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            this.src = src;
            bitmapBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    static RecordingCanvas drawFocused(Activity activity, View view) {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, 100, 60);
        activity.setContentView(parent);
        view.requestFocus();
        int exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, 200, 200);
        RecordingCanvas canvas = new RecordingCanvas();
        parent.draw(canvas);
        return canvas;
    }

    @Test
    public void focusedLayoutWithoutBackgroundDrawsItsBorder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusableRelayout view = new FocusableRelayout(activity, Robolectric.buildAttributeSet().build());
        // As on Android 7 and older, which have no default focus highlight to make a view draw.
        view.setDefaultFocusHighlightEnabled(false);
        assertEquals(1, drawFocused(activity, view).rects);
    }

    @Test
    public void cursorBitmapOfAnotherSizeIsDrawnWhole() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusableRelayout view = new FocusableRelayout(activity, Robolectric.buildAttributeSet().build());
        Field cursor = FocusableRelayout.class.getDeclaredField("cursor");
        cursor.setAccessible(true);
        cursor.setInt(view, R.drawable.aboutp);
        RecordingCanvas canvas = drawFocused(activity, view);
        assertEquals(canvas.bitmapBounds, canvas.src);
    }
}
