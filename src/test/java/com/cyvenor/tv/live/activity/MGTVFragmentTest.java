/*
 * Attaches MGTVFragment to a bare activity and checks that it builds the little-window player area
 * and channel list. Down is consumed through handleKeyEvent with the flag set to true, and
 * onPageUnselected then runs without error.
 */
package com.cyvenor.tv.live.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppContextHolder;

import com.cyvenor.tv.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live page of the channel home builds its little-window layout, and keys from the tab bar
 * stay with the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MGTVFragmentTest {

    @Test
    public void pageBuildsItsViewsAndTakesTabKeys() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container id must be set before the fragment is placed by it.
        container.setId(0x7f0a0002);
        activity.setContentView(container);
        MGTVFragment fragment = new MGTVFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(0x7f0a0002, fragment).commitNow();
        // Idling lets the fragment's posted layout work finish before its views are looked up.
        ShadowLooper.idleMainLooper();
        assertNotNull(fragment.getView().findViewById(R.id.ottlive_player_content));
        assertNotNull(fragment.getView().findViewById(R.id.ottlive_little_category_channel_list_view));
        // A Down key passed with the flag true must be consumed by the page.
        assertTrue(fragment.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN), true));
        // Runs the leave path of the page; the test passes as long as it does not throw.
        fragment.onPageUnselected(1, 2);
    }
}
