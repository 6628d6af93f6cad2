package com.cyvenor.tv.sdk.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.report.AdReporterImpl;
import app.util2.AppContextHolder;
import standin.StandInServer;

/**
 * The float ad over the video: an animated ad's image is cut into frames that the ad's view
 * shows in turn, starting with the first.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatAdImgPlayerTest {
    /**
     * Set once in startServer and read by the test to build the image URL.
     */
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void animatedAdOfOneFrameShowsThatFrame() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        FloatAdModel ad = new FloatAdModel();
        ad.setImgUrl(server.replaceAll("/*$", "") + "/img/ad_float.png");
        ad.setAnim(true, 1, 1);

        FloatAdImgPlayer player = new FloatAdImgPlayer(new AdReporterImpl());
        // The player is attached before show, and show adds its view at once, as the child count
        // checked right after shows.
        player.attach(container, ad);
        player.show();
        assertEquals(1, container.getChildCount());
        ImageView frame = container.findViewById(R.id.ad_float_anim_view);
        // The image loads asynchronously, so the test polls until the frame view has a drawable.
        waitUntil(() -> frame.getDrawable() != null);
        // The server logs each request as path, a space, then status, so this entry means the
        // image was served.
        assertTrue(StandInServer.get().served().contains("/img/ad_float.png 200"));
    }
}
