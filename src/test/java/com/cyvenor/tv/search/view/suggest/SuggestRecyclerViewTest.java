/*
 * Puts a SuggestRecyclerView with a linear layout and the adapter from Screens.focusableItems into
 * a 100 by 300 pixel frame of a bare activity, focuses its third laid-out child and sends one
 * DPAD_DOWN press straight to the list. The test passes only when the list's vertical scroll
 * offset, zero before the key, has grown.
 */
package com.cyvenor.tv.search.view.suggest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testutil.Screens;

import app.util2.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuggestRecyclerViewTest {

    @Test
    public void downOnTheLastShownItemAtTheTopScrollsTheListDown() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuggestRecyclerView list = new SuggestRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(Screens.focusableItems(10, 100, 100));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(100, 300));
        activity.setContentView(root);
        // Runs the pending layout pass; without it the list has no children yet and getChildAt(2)
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).requestFocus();

        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // A second of looper time lets any animated scroll finish before the offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(list.computeVerticalScrollOffset() > 0);
    }
}
