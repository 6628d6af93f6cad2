package com.cyvenor.tv.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.player.menu.PlayerSettingsHelper;
import app.userpay.UserPayManager;

import com.cyvenor.tv.sdk.playerframework.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;

/**
 * For a non-VIP user the MENU key's quality tab lists the VIP entry above the qualities; choosing
 * a quality row switches to the quality that row names (the stand-in's video info offers Standard,
 * High and Full HD) and plays that definition's URL. On a dense screen the rows' text keeps the
 * menu's size (the dimension in pixels, not scaled a second time).
 */
@RunWith(RobolectricTestRunner.class)
public class VodQualityMenuTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void choosingAQualityRowSwitchesToTheQualityItNames() throws Exception {
        VodPlayerActivity activity = Players.openFullScreen(1, 12);
        LoopbackServer.waitUntil(() -> StandInServer.get().served().stream()
                .anyMatch(s -> s.contains("/inott/videoChannel/getClipFuseInfo ")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The test's premise is a non-VIP user; since the VIP entry sits above the qualities, rows
        // are found by their text, not by index.
        assertFalse(UserPayManager.getInstance().isAllVip());
        assertTrue(Screens.press(activity, KeyEvent.KEYCODE_MENU));
        ViewGroup rows = activity.findViewById(R.id.sdkplayer_menu_itemlayout);
        View fullHd = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("Full HD")) {
                fullHd = rows.getChildAt(i);
            }
        }
        assertNotNull(fullHd);
        // requestFocus must succeed so that DPAD_CENTER acts on the Full HD row.
        assertTrue(fullHd.requestFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);

        // Checked straight after the key, so the setting must change at the press, while the URL
        // check below still polls.
        assertEquals(3, PlayerSettingsHelper.getDefinition().getStream());
        LoopbackServer.waitUntil(() -> Players.playingUrl(activity).endsWith("/vod/v1e2_fhd.mp4"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void menuRowsShowTheirTextSizeOnADenseScreen() throws Exception {
        VodPlayerActivity activity = Players.openFullScreen(1, 12);
        LoopbackServer.waitUntil(() -> StandInServer.get().served().stream()
                .anyMatch(s -> s.contains("/inott/videoChannel/getClipFuseInfo ")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(Screens.press(activity, KeyEvent.KEYCODE_MENU));
        TextView fullHd = Screens.withText(activity.findViewById(R.id.sdkplayer_menu_itemlayout), "Full HD");
        assertNotNull(fullHd);
        // At xhdpi the density is 2, so text scaled a second time would measure about twice the
        // dimension and miss the 0.5 pixel tolerance.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.sdkplayer_menu_text_size),
                fullHd.getTextSize(), 0.5f);
    }
}
