package com.cyvenor.tv.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.intl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import log.Logger;
import screensaver.ScreenSaverImageProvider;
import standin.StandInServer;
import testutil.LoopbackServer;

/**
 * The screensaver shows the first image of the server's list, cached 10 s after start; OK on an
 * image without a jump keeps it up, any other key closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void showsTheServersImageAndClosesOnAKey() throws Exception {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        ScreenSaverImageProvider.INSTANCE.init();
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        LoopbackServer.waitUntil(() -> ScreenSaverImageProvider.INSTANCE.getLoadedCount() > 0);
        ScreenSaverActivity activity = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        View shown = activity.findViewById(R.id.app_screensaver_img_container1);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(((ImageView) shown.findViewById(R.id.app_screensaver_img)).getDrawable());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fetchesAgainWhenTheFirstFetchFailed() throws Exception {
        String server = System.getProperty(StandInServer.PROPERTY);
        Logger.setEnable(true);
        // nothing listens on port 1: the fetch 10 s after start fails
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:1/");
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        ScreenSaverImageProvider.INSTANCE.init();
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        LoopbackServer.waitUntil(() -> ShadowLog.getLogsForTag("ScreenSaverImageProvider").stream()
                .anyMatch(log -> log.msg.contains("onFailure")));
        System.setProperty(StandInServer.PROPERTY, server);
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        // what the screensaver controller calls when its idle time is up and no image is loaded
        ScreenSaverImageProvider.INSTANCE.reloadData();
        LoopbackServer.waitUntil(() -> ScreenSaverImageProvider.INSTANCE.getLoadedCount() > 0);
    }
}
