/*
 * Starts LiveFullModeActivity with a carousel request in its intent and checks the LiveFragment it
 * hosts. The fragment must have a player and be in full window, with no mode flag passed. Back
 * must be consumed while the activity keeps running.
 */
package com.cyvenor.tv.live.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import app.util2.AppContextHolder;

import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The full-screen live page plays the request of its intent in full window; the first Back only
 * warns, the page stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveFullModeActivityTest {

    @Test
    public void playsTheIntentRequestFullScreen() {
        // The context is registered with AppContextHolder before the activity is built.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        request.setChannelId("1001");
        request.setCarouselId("2002");
        request.setChannelType(ChannelSwitchRequest.CHANNEL_TYPE_CAROUSEL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFullModeActivity.class);
        // The activity is given the request under the same "LiveFragment_Data" key the fragment
        // reads from its arguments.
        intent.putExtra("LiveFragment_Data", request);
        ActivityController<LiveFullModeActivity> controller = Robolectric.buildActivity(LiveFullModeActivity.class, intent).setup();
        // Idling lets the fragment finish setting up its player before the checks.
        ShadowLooper.idleMainLooper();
        LiveFullModeActivity activity = controller.get();
        // The activity places the fragment under R.id.ottlive_video_fragment.
        LiveFragment fragment = (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ottlive_video_fragment);
        assertNotNull(fragment);
        assertFalse(fragment.isPlayerEmpty());
        assertTrue(fragment.getDisplayManager().isFullWindow());
        assertTrue(fragment.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The Back key was consumed above, yet the activity is not finishing.
        assertFalse(activity.isFinishing());
    }
}
