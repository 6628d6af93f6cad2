package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * At an episode's end the full-screen player opens the next one; its launch mode hands that jump
 * to the player on top, which plays the next episode, and Back then leaves the player. A class of
 * its own: the app's play history keeps its database in a static, so one VOD play per class.
 */
@RunWith(RobolectricTestRunner.class)
public class VodNextEpisodeTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void theNextEpisodeGoesToThePlayerOnTop() throws Exception {
        VodJumpParams params = new VodJumpParams();
        params.setClipId(1);
        params.setPartId(11);
        params.setFullScreen(true);
        PageJumper.openVodPlayer(params);
        ActivityController<VodPlayerActivity> player =
                Robolectric.buildActivity(VodPlayerActivity.class, Screens.nextStarted()).setup();
        // The front ad, then episode 1, each a minute; at its end the player jumps to the next.
        Screens.playFor(61);
        LoopbackServer.waitUntil(() -> Players.playingUrl(player.get()).endsWith("/vod/v1e1_sd.mp4"));
        Screens.playFor(61);
        Intent next = Screens.nextStarted();
        assertEquals(VodPlayerActivity.class.getName(), next.getComponent().getClassName());

        // Android hands the intent to the screen on top of its kind when its launch mode is
        // singleTop (Robolectric applies no launch modes).
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(next.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        player.newIntent(next);
        Screens.playFor(61);
        LoopbackServer.waitUntil(() -> Players.playingUrl(player.get()).endsWith("/vod/v1e2_sd.mp4"));

        // Back twice (the exit tip asks for a second press) leaves the player, and nothing opens.
        player.get().onBackPressed();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        assertNull(Screens.nextStarted());
    }
}
