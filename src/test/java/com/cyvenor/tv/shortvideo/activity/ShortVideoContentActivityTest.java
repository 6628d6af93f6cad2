package com.cyvenor.tv.shortvideo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * Short video opens on a video and shows its topic title, plays the video, and moves along the
 * video's list (its clip's episodes): RIGHT plays the next item, and so does the end of a clip; a
 * request without clip, playlist or video closes the page at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class ShortVideoContentActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void playsAVideoAndMovesAlongItsListAndClosesWithoutOne() throws Exception {
        ShortVideoJumpParams params = new ShortVideoJumpParams();
        params.setVid("11");
        params.setTopicTitle("Harbour Lights");
        ShortVideoContentActivity activity = Screens.openBy(() -> PageJumper.openShortVideo(params));
        assertFalse(activity.isFinishing());
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Harbour Lights"));
        LoopbackServer.waitUntil(() -> Players.playingUrl(activity).contains("/vod/v1e1_"));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Episode 1"));

        Screens.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        LoopbackServer.waitUntil(() -> Players.playingUrl(activity).contains("/vod/v1e2_"));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Episode 2"));
        // The stand-in clip ends after a minute.
        Screens.playFor(60);
        LoopbackServer.waitUntil(() -> Players.playingUrl(activity).contains("/vod/v1e3_"));

        ShortVideoContentActivity empty = Screens.openBy(() -> PageJumper.openShortVideo(new ShortVideoJumpParams()));
        assertTrue(empty.isFinishing());
    }
}
