package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * A play request gets the episode's info and play URL from the server, plays it, shows the
 * episode's length when paused, and closes the player when the last clip of the list ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayJobTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private static boolean served(String path) {
        return StandInServer.get().served().stream().anyMatch(s -> s.contains(path + " "));
    }

    @Test
    public void playsPausesAndEnds() throws InterruptedException {
        VodJumpParams params = new VodJumpParams();
        params.setClipId(1);
        params.setPartId(13);
        params.setFullScreen(true);
        VodPlayerActivity activity = Screens.openBy(() -> PageJumper.openVodPlayer(params));
        LoopbackServer.waitUntil(() -> served("/ott/v2/video/info") && served("/epg5/getVodPlayUrl_v2"));
        // The front ad plays first, its stand-in clip a minute long.
        Screens.playFor(61);
        // The first frame adds the episode to the play history, which asks for the clip's info.
        LoopbackServer.waitUntil(() -> served("/inott/videoChannel/getClipFuseInfo"));
        // The overlay shown at the start hides itself after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // OK pauses; the paused player shows the length of episode 3 (2380 s).
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.waitForText(activity, "00:39:40");
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.isFinishing());

        // The stand-in clip ends after a minute; episode 3 is the last, so the player closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        LoopbackServer.waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
