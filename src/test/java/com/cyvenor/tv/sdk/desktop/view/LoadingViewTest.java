/*
 * Checks a three-dot loading view after one measure and layout: its onDraw runs against a Canvas
 * that only records circles, and the recorded centres must put the first dot flush with the left
 * edge, the second at the middle and the third flush with the right edge.
 */
package com.cyvenor.tv.sdk.desktop.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The three-dot loading view: from its first measure its dots sit side by side across its width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingViewTest {

    @Test
    public void firstMeasureCentresTheDotsInTheView() {
        LoadingView loading = new LoadingView(RuntimeEnvironment.getApplication());
        // AT_MOST 1000 lets the view choose its own size, and the test then reads back whatever
        // width it measured.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        loading.measure(spec, spec);
        loading.layout(0, 0, loading.getMeasuredWidth(), loading.getMeasuredHeight());

        List<Float> centres = new ArrayList<>();
        // One-element array so the anonymous Canvas can store the radius it sees.
        float[] radius = {0};
        loading.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float r, Paint paint) {
                centres.add(cx);
                radius[0] = r;
            }
        });

        int width = loading.getWidth();
        // With radius r and width w the centres must be r, w/2 and w - r to within half a pixel;
        // for example r = 6 and w = 60 gives 6, 30 and 54.
        assertEquals(radius[0], centres.get(0), 0.5f);
        assertEquals(width / 2f, centres.get(1), 0.5f);
        assertEquals(width - radius[0], centres.get(2), 0.5f);
    }
}
