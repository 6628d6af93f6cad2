/*
 * Starts a local server for the whole class and opens the banner ad player through the channel
 * jump path, using a banner item whose video is on that server. It then presses Down and Back and
 * checks the banner container's visibility and that the activity stays open.
 */
package com.cyvenor.tv.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.tv.ad.R;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.channel.jump.ChannelJumpUtils;
import standin.StandInServer;
import testutil.Screens;

/**
 * A banner ad item of a channel opens the banner ad player on its video; Down pauses it and shows
 * the banner, and Back takes the banner away without leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) takes a free port, and its result goes into the system property, which the
        // after-class step clears so it does not outlive this class.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void bannerItemPlaysItsVideoAndDownShowsTheBanner() {
        ChannelVideoModel item = new ChannelVideoModel();
        // With this jump kind, jumpByJumpKind opens BannerAdActivity, as the typed result below
        // expects; the jump id carries the video's address on the server.
        item.setJumpKind("10010");
        item.setJumpId(StandInServer.get().baseUrl() + "ad/banner.mp4");
        item.setChildId("302");
        BannerAdActivity activity = Screens.openBy(() -> ChannelJumpUtils.jumpByJumpKind(item, RuntimeEnvironment.getApplication()));
        // The assertions read the visibility of banner_content's parent, the container that Down
        // shows and Back hides.
        View banner = (View) activity.findViewById(R.id.banner_content).getParent();
        assertEquals(View.GONE, banner.getVisibility());

        assertTrue(Screens.press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(Screens.press(activity, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, banner.getVisibility());
        // Back is used up by hiding the banner, so the activity must not be finishing.
        assertFalse(activity.isFinishing());
    }
}
