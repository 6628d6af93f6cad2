package com.cyvenor.tv.shortvideo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * Short video opens on a clip and shows its topic title; a request without clip, playlist or video
 * closes the page at once.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void opensOnAVideoAndClosesWithoutOne() {
        ShortVideoJumpParams params = new ShortVideoJumpParams();
        params.setVid("v1e1");
        params.setTopicTitle("Harbour Lights");
        ShortVideoContentActivity activity = Screens.openBy(() -> PageJumper.openShortVideo(params));
        assertFalse(activity.isFinishing());
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Harbour Lights"));
        ShortVideoContentActivity empty = Screens.openBy(() -> PageJumper.openShortVideo(new ShortVideoJumpParams()));
        assertTrue(empty.isFinishing());
    }
}
