/*
 * Follows the app from its launcher intent to the live page against StandInServer. The test waits
 * for the launcher to hand off to the home screen, finds the live row's first tile, focuses it to
 * get programme text, and clicks it to open the live page. It then checks the play bill on Down,
 * the channel list on OK, and a switch to l2 on Down in the list. Progress is read from screen
 * texts and from counts of lines in the server's served log.
 */
package com.cyvenor.tv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.launcher.LauncherActivity;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.control.ChannelSwitchManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * From the app's start: the home's live tile shows its programmes when focused and opens the
 * full-screen live page, where Down shows the play bill, OK the channel list, and Down in the list
 * switches to the other channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFullModeJobTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        // Keys are taken after the server's address is set, so they come from this server.
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Counts the served entries containing the given text, so repeated requests can be told apart.
     */
    private static long served(String line) {
        return StandInServer.get().served().stream().filter(s -> s.contains(line)).count();
    }

    @Test
    public void homeLiveTileOpensThePageWithListPlayBillAndSwitch() throws Exception {
        // The intent is built like the system launcher's, with MAIN and LAUNCHER on
        // LauncherActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // With no boot ad cached, the launcher's next start is taken to be the home screen.
        waitUntil(launcher::isFinishing);
        Activity home = Screens.open(Screens.nextStarted());
        Screens.waitForText(home, "Live now");
        ViewGroup rows = home.findViewById(com.cyvenor.tv.oversea.launcher.R.id.rvChannel);
        View tile = null;
        // Rows are scanned for the one showing "Live now", and its horizontal list's first child
        // is the tile. If several match, the last one wins; if none matches, tile stays null and
        // the focus call fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("Live now")) {
                tile = ((ViewGroup) rows.getChildAt(i).findViewById(com.cyvenor.tv.oversea.launcher.R.id.rvHor)).getChildAt(0);
            }
        }
        assertTrue(tile.requestFocus());
        // The programme line appears only after focus, so this checks focus alone loads the tile's
        // programmes.
        Screens.waitForText(home, "06:00-09:00 Morning Headlines");

        assertTrue(tile.performClick());
        Activity live = Screens.open(Screens.nextStarted());
        // One channel-list request and one auth mean the page has loaded and started its first
        // channel.
        waitUntil(() -> served("/live/categoryChannelList") == 1 && served("/live/carouselAuth 200") == 1);
        assertTrue(Screens.press(live, KeyEvent.KEYCODE_DPAD_DOWN));
        RecyclerView bill = live.findViewById(R.id.ottlive_playbill_recycler_view);
        assertTrue(bill.isShown());
        // The play bill holds two programmes.
        assertEquals(2, bill.getAdapter().getItemCount());
        // Back closes the play bill before OK is pressed.
        Screens.press(live, KeyEvent.KEYCODE_BACK);

        assertTrue(Screens.press(live, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(Screens.texts(live.getWindow().getDecorView()).contains("002 Stand-in Sport"));
        Screens.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        // A second successful auth shows the Down in the channel list started the other channel.
        waitUntil(() -> served("/live/carouselAuth 200") == 2);
        assertEquals("l2", ChannelSwitchManager.getInstance().getCurrentRequest().getCarouselId());
        Screens.waitForText(live, "Stand-in Sport");
    }
}
