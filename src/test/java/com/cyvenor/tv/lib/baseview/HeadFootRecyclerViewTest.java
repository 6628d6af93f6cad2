/*
 * Checks that a HeadFootRecyclerView stretches a backward scroll of more than one row width to
 * about a second per page, whatever duration the caller passed. The row is laid out 1920 px wide
 * in a plain activity, and the private scroller is read by reflection and driven directly. The
 * main looper's clock is then advanced to check where the scroll has reached.
 */
package com.cyvenor.tv.lib.baseview;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util2.AppContextHolder;

/**
 * The plain Application keeps the test away from the app's own start-up; the context is still
 * registered with AppContextHolder for code that reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadFootRecyclerViewTest {

    @Test
    public void backwardScrollOfMoreThanAPageTakesASecondPerPage() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeadFootRecyclerView row = new HeadFootRecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        FrameLayout root = new FrameLayout(activity);
        // The 1920 px width is the page size the expected duration is measured against.
        root.addView(row, new FrameLayout.LayoutParams(1920, 100));
        activity.setContentView(root);
        // Idling lays the row out before the scroller is used.
        shadowOf(Looper.getMainLooper()).idle();
        // The field is read by its name "scroller", so renaming that field in HeadFootRecyclerView
        // breaks this test.
        Field field = HeadFootRecyclerView.class.getDeclaredField("scroller");
        field.setAccessible(true);
        OverScroller scroller = (OverScroller) field.get(row);

        // 2500 px back on a 1920 px row is two started pages, 2000 ms; after 1000 ms it still moves.
        scroller.startScroll(0, 0, -2500, 0, 250);
        // After 1000 ms of looper time a scroll kept at the 250 ms passed in would be over; only
        // the stretched 2000 ms one is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // computeScrollOffset moves getCurrX to the position for the current time; without it
        // currX stays at the start.
        scroller.computeScrollOffset();

        assertNotEquals(scroller.getFinalX(), scroller.getCurrX());
    }
}
