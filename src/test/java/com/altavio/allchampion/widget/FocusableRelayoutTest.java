package com.altavio.allchampion.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A focused layout from XML, with no background of its own, paints its border when its parent
 * draws it.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusableRelayoutTest {

    /** Counts the border rectangles drawn into it. */
    static class RecordingCanvas extends Canvas {
        int rects;

        @Override
        public void drawRect(RectF rect, Paint paint) {
            rects++;
        }
    }

    static RecordingCanvas drawFocused(Activity activity, FocusableRelayout view) {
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
}
