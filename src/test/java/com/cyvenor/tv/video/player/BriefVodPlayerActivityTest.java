package com.cyvenor.tv.video.player;

import static org.junit.Assert.assertEquals;

import com.cyvenor.tv.lib.jumper.router.ClassRouter;
import com.cyvenor.tv.sdk.burrow.tvapp.params.BriefVodJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * The brief player, opened by its route, asks the play URL of its video by video_id and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefVodPlayerActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void playsTheVideoItIsOpenedWith() throws InterruptedException {
        BriefVodJumpParams params = new BriefVodJumpParams();
        params.setVideoId("21");
        BriefVodPlayerActivity activity = Screens.openBy(() -> ClassRouter.getInstance()
                .open("video/briefPlayer", params, RuntimeEnvironment.getApplication()));
        // The URL comes from a server round trip, so the check polls until it is no longer empty
        // instead of reading it once.
        LoopbackServer.waitUntil(() -> !Players.playingUrl(activity).isEmpty());
        assertEquals(StandInServer.get().baseUrl() + "vod/v2e1_sd.mp4", Players.playingUrl(activity));
    }
}
