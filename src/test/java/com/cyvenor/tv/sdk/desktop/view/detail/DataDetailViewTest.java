/*
 * Lays out a detail view set to skin type 1 on a full 1920 by 1080 screen, draws it onto a Canvas
 * that records every drawColor call, and expects the first recorded colour to equal the colour
 * resource read through the activity's resources.
 */
package com.cyvenor.tv.sdk.desktop.view.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenor.tv.sdk.templateview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppContextHolder;

/**
 * The detail panel paints its skin's background colour behind its content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataDetailViewTest {

    @Test
    public void theVariantSkinPaintsItsBackgroundColour() {
        // Set before any view is built, so code that looks up the application context through the
        // holder finds it.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataDetailView view = new DataDetailView(activity);
        // The skin is chosen before the view is attached and laid out.
        view.setSkinType(1);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);
        // Exact specs give the whole tree a known full-screen size before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);

        final List<Integer> colours = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawColor(int color) {
                colours.add(color);
            }
        });

        int background = activity.getResources().getColor(R.color.sdk_templeteview_detail_default_bg_jmgo);
        // Only the first drawColor is compared, so the background has to be painted before any
        // other fill colour.
        assertEquals(background, (int) colours.get(0));
    }
}
