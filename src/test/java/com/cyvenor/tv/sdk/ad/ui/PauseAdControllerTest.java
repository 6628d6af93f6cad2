package com.cyvenor.tv.sdk.ad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdDataResult;
import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;
import com.cyvenor.tv.vod.player.controllers.AdJobController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.AppContextHolder;
import callback2.AdResultAdapter;
import player.vod.VodPlayerData;
import standin.StandInServer;

/**
 * The VOD player's ad jobs: the player's ad request names the pause ad's position; pausing then
 * asks for the pause ad and shows its image over the video, and Back takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseAdControllerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Clearing the property keeps later test classes from reading the address of a server that
        // has stopped.
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void pauseShowsThePauseAdAndBackHidesIt() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The empty callbacks mean that page jumps, VIP-skip presses and front-ad callbacks have
        // no effect in this test.
        AdJobController ads = new AdJobController(activity, new AdJobController.AdCallback() {
            public void onJumpToPage(Uri uri) { }
            public void onVipSkipPressOk(VipSkipAdInfo info) { }
            public void onVipSkipReport(String reportUrl) { }
            public void requestFrontAdCallback(AdResultAdapter listener) { }
        });
        VodPlayerData data = new VodPlayerData();
        VodJumpParams params = new VodJumpParams();
        // The clip and part ids are set on the jump params before the ad request is made.
        params.setClipId(1);
        params.setPartId(12);
        data.setVodJumpParams(params);
        AtomicBoolean gotAds = new AtomicBoolean();
        AtomicBoolean answered = new AtomicBoolean();
        ads.startFrontAd(container, data, null, true, null, false, new AdResultAdapter() {
            @Override
            public void onGetResult(boolean isSuccess, AdDataResult adResult) {
                // gotAds holds only a successful, non-null result; answered ends the wait on a
                // failure too, so the assert below reports it.
                gotAds.set(isSuccess && adResult != null);
                answered.set(true);
            }
        }, null, false, false, false);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return answered.get();
        });
        assertTrue(gotAds.get());

        // The pending action "pause" triggers the pause ad request and adds its view to the
        // container.
        ads.addPendingAction("pause");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one child is awaited, so the pause view is the container's only view.
            return container.getChildCount() == 1;
        });
        View pauseView = container.getChildAt(0);
        ImageView image = pauseView.findViewById(R.id.ad_pause_img);
        assertEquals(View.VISIBLE, pauseView.getVisibility());
        // The image loads separately from the view, so it gets its own wait.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return image.getDrawable() != null;
        });
        assertTrue(StandInServer.get().served().contains("/img/ad_pause.png 200"));
        // Exact entries are counted, so a failed request or an extra player request changes the
        // count away from 2.
        assertEquals(2, StandInServer.get().served().stream().filter(s -> s.equals("/ott/player 200")).count());

        // A true return means Back was consumed, and it must have removed the pause view.
        assertTrue(ads.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, container.getChildCount());
    }
}
