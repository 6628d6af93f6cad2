/*
 * Builds a horizontal row of three 100 by 100 focusable items, with 10 pixels of decoration on
 * each side, in NEAR display mode. It focuses the middle item, scales it to 1.2 by hand and draws
 * the row. The drawn right edge of the left item must then meet the focused item's drawn left
 * edge, and the same must hold on the right. drawnEdges turns each child's position, width and
 * scale into the edges seen on screen.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.Screens;

import app.util2.AppContextHolder;

/**
 * A row of the home: in NEAR mode the items beside the enlarged focused item close up to it, over
 * the gaps the row's decoration leaves between items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalRecyclerViewTest {

    /** Where the child is drawn, left and right, after its shift and its scale about its centre. */
    private static float[] drawnEdges(View child) {
        // Scaling about the centre widens each side by (scale - 1) * width / 2; for width 100 at
        // 1.2 that is 10 pixels.
        float grow = (child.getScaleX() - 1) * child.getWidth() / 2;
        return new float[]{child.getX() - grow, child.getX() + child.getWidth() + grow};
    }

    @Test
    public void nearModeClosesTheGapsAroundTheFocusedItem() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalRecyclerView row = new HorizontalRecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 10 on each side leaves a 20 pixel gap between neighbours: the items lie at
                // 10..110, 130..230 and 250..350.
                outRect.set(10, 0, 10, 0);
            }
        });
        row.setAdapter(Screens.focusableItems(3, 100, 100));
        // NEAR mode is set before the row is attached and laid out.
        row.setDisplayOption(new DisplayOption.Builder().displayMode(DisplayOption.DisplayMode.NEAR).build());
        FrameLayout root = new FrameLayout(activity);
        root.addView(row, new FrameLayout.LayoutParams(1000, 100));
        activity.setContentView(root);
        // Runs pending layout so all three children exist before they are read by index.
        shadowOf(Looper.getMainLooper()).idle();

        View left = row.getChildAt(0);
        View focused = row.getChildAt(1);
        View right = row.getChildAt(2);
        focused.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // The scale is set directly after focus so the focused item's drawn edges are fixed at
        // 120..240.
        focused.setScaleX(1.2f);
        focused.setScaleY(1.2f);
        // Drawing the row is what must move the neighbours; a bare Canvas is enough because
        // nothing is recorded.
        row.draw(new Canvas());

        // The left item's right edge must move from 110 to 120, and the right item's left edge
        // from 250 to 240, so each neighbour shifts 10 toward the focused item.
        assertEquals(drawnEdges(focused)[0], drawnEdges(left)[1], 0.01f);
        assertEquals(drawnEdges(focused)[1], drawnEdges(right)[0], 0.01f);
    }
}
