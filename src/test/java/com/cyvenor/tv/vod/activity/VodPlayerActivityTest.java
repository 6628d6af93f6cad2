package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;



import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * In the playing player the first Back only shows the exit tip; a second Back within 5 s leaves.
 * Once the tip has lapsed, Back shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void secondBackWithinFiveSecondsLeaves() throws InterruptedException {
        VodPlayerActivity activity = Players.openFullScreen(1, 12);
        // The first frame adds the episode to the history, which asks for the clip's info; the
        // overlay it opens hides itself after 5 s (while it shows, Back closes it first).
        LoopbackServer.waitUntil(() -> StandInServer.get().served().stream()
                .anyMatch(s -> s.contains("/inott/videoChannel/getClipFuseInfo ")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
