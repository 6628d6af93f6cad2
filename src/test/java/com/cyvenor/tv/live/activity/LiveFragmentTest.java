/*
 * Builds a LiveFragment in a bare activity from a carousel ChannelSwitchRequest and a mode flag in
 * its arguments, then drives it through its own methods. The tests check the toggle between little
 * and full window, Back in full mode calling the exit listener, and the Menu key. releaseResources
 * then empties the player.
 */
package com.cyvenor.tv.live.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.tv.live.player.ChannelSwitchRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live fragment builds its player, display manager and panel from its arguments; the little
 * window goes full and back, and Back in full window tells the exit listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveFragmentTest {

    /**
     * Arguments go under the keys "LiveFragment_Data" for the request and "LiveFragment_Mode" for
     * the full-window flag.
     */
    private LiveFragment start(boolean full, LiveFragment.ExitListener listener) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x7f0a0001);
        activity.setContentView(container);
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        request.setChannelId("1001");
        request.setCarouselId("2002");
        request.setChannelType(ChannelSwitchRequest.CHANNEL_TYPE_CAROUSEL);
        Bundle args = new Bundle();
        args.putSerializable("LiveFragment_Data", request);
        args.putBoolean("LiveFragment_Mode", full);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        fragment.setExitListener(listener);
        // The fragment is attached at once, and the looper is then idled so work it posts while
        // starting runs before the checks.
        activity.getSupportFragmentManager().beginTransaction().replace(0x7f0a0001, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void littleWindowSwitchesToFullAndBack() {
        // Without the full flag the fragment starts in little window, and each onWindowModeChanged
        // flips it.
        LiveFragment fragment = start(false, null);
        assertFalse(fragment.isPlayerEmpty());
        assertFalse(fragment.getDisplayManager().isFullWindow());
        fragment.onWindowModeChanged();
        assertTrue(fragment.getDisplayManager().isFullWindow());
        fragment.onWindowModeChanged();
        assertFalse(fragment.getDisplayManager().isFullWindow());
    }

    @Test
    public void backInFullWindowExits() {
        // A one-element array lets the anonymous listener record the call.
        final boolean[] exited = new boolean[1];
        LiveFragment fragment = start(true, new LiveFragment.ExitListener() {
            @Override
            public void onExit() {
                exited[0] = true;
            }
        });
        assertTrue(fragment.getDisplayManager().isFullWindow());
        // A full-mode manager stays full.
        fragment.onWindowModeChanged();
        assertTrue(fragment.getDisplayManager().isFullWindow());
        // Back in full mode must be consumed and must also reach the listener.
        assertTrue(fragment.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(exited[0]);
    }

    @Test
    public void menuKeyOpensAndClosesTheMenu() {
        LiveFragment fragment = start(true, null);
        // Menu must be consumed, which opens the menu that the next Back closes.
        assertTrue(fragment.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // Back closes the menu and does not exit.
        assertTrue(fragment.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        fragment.releaseResources();
        // After releaseResources the player is reported empty.
        assertTrue(fragment.isPlayerEmpty());
    }
}
