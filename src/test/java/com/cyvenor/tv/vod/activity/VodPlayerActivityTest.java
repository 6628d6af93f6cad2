package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;
import testutil.Screens;

/**
 * The VOD player, opened by a play request, leaves only on a second Back: the first shows the
 * exit tip.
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
    public void firstBackTipsSecondBackLeaves() {
        VodJumpParams params = new VodJumpParams();
        params.setClipId(1);
        params.setPartId(12);
        params.setFullScreen(true);
        VodPlayerActivity activity = Screens.openBy(() -> PageJumper.openVodPlayer(params));
        // the overlay shown at the first frame takes Back until it hides
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        int toasts = ShadowToast.shownToastCount();
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
