package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;


import com.cyvenor.tv.sdk.templateview.View.VerticalCardScrollView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * In the full-screen player, DOWN shows the cards of the video's lists: the episode card lists the
 * clip's episodes, and choosing one plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class VodEpisodeCardsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void downShowsTheEpisodesAndChoosingOnePlaysIt() throws Exception {
        VodPlayerActivity activity = Players.openFullScreen(1, 12);
        // the overlay shown at the start of the video hides after 5 s
        Screens.playFor(6);

        Screens.press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        View cards = Screens.find(activity.getWindow().getDecorView(), VerticalCardScrollView.class);
        assertEquals(Arrays.asList("Episodes", "1", "2", "3"), Screens.texts(cards));

        assertTrue(((View) Screens.withText(cards, "3").getParent()).performClick());
        Activity next = Screens.open(Screens.nextStarted());
        // After its front ad.
        Screens.playFor(61);
        LoopbackServer.waitUntil(() -> Players.playingUrl(next).endsWith("/vod/v1e3_sd.mp4"));
    }
}
