package com.cyvenor.tv.vod.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.jumper.PageJumper;
import app.playhistory.PlayHistoryManager;

import com.cyvenor.tv.launcher.LauncherActivity;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.module.OverseaChannelActivity;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;
import com.cyvenor.tv.vod.activity.VodDynamicActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import report2.ReportHelper;
import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;
import testutil.StandInStart;

/**
 * From the app's start, a video chosen on the home opens its page: the front ad plays before the
 * video and ends into it, the page and the player menu list the episodes (on a 1080p TV the menu
 * row titles keep their own size, not scaled by the density twice), choosing one plays it,
 * choosing Full HD in the menu plays that definition, and the video is in the history list after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class VodEpisodesJobTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void aVideoChosenOnTheHomePlaysItsEpisodes() throws Exception {
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LauncherActivity.class.getName()));
        while (!(home instanceof OverseaChannelActivity)) {
            home = Screens.open(nextScreen(home));
        }
        Screens.waitForText(home, "New series");
        ViewGroup rows = home.findViewById(R.id.rvChannel);
        View video = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("New series")) {
                video = ((ViewGroup) rows.getChildAt(i).findViewById(R.id.rvHor)).getChildAt(0);
            }
        }
        assertTrue(video.performClick());
        VodDynamicActivity page = Screens.open(nextScreen(home));

        // The front ad plays first (15 s on its countdown, its stand-in clip a minute), then the video.
        LoopbackServer.waitUntil(() -> Players.playingUrl(page).endsWith("/ad/front.mp4"));
        assertNotNull(page.findViewById(com.cyvenor.tv.sdk.ad.R.id.ad_remaind_time));
        Screens.playFor(60);
        LoopbackServer.waitUntil(() -> Players.playingUrl(page).endsWith("/vod/v2e1_sd.mp4"));
        assertEquals(null, page.findViewById(com.cyvenor.tv.sdk.ad.R.id.ad_remaind_time));

        // The page lists the episodes; choosing the second plays it (after its front ad).
        assertTrue(((View) Screens.withText(page.getWindow().getDecorView(), "2").getParent()).performClick());
        Screens.playFor(60);
        LoopbackServer.waitUntil(() -> Players.playingUrl(page).endsWith("/vod/v2e2_sd.mp4"));

        // OK turns the player full screen; its MENU lists the definitions and the episodes.
        View decor = page.getWindow().getDecorView();
        assertEquals(null, Screens.withText(decor, "Episodes"));
        Screens.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.press(page, KeyEvent.KEYCODE_MENU);
        assertNotNull(Screens.withText(decor, "Full HD"));
        assertEquals(page.getResources().getDimension(com.cyvenor.tv.vod.R.dimen.vodplayer_dynamic_setting_item_title_normal_size),
                Screens.withText(decor, "Episodes").getTextSize(), 0.5f);
        View episodesRow = (View) Screens.withText(decor, "Episodes").getParent().getParent();
        assertEquals(Arrays.asList("Episodes", "1", "2"), Screens.texts(episodesRow));
        // Its focus is on the definition playing; two to the right is Full HD, which plays that definition's URL.
        Screens.move(page, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        Screens.move(page, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
        Screens.press(page, KeyEvent.KEYCODE_DPAD_CENTER);
        LoopbackServer.waitUntil(() -> Players.playingUrl(page).endsWith("/vod/v2e2_fhd.mp4"));

        // Leaving keeps the played video in the history list (its rows of complete videos).
        for (int i = 0; i < 4 && !page.isFinishing(); i++) {
            Screens.press(page, KeyEvent.KEYCODE_BACK);
        }
        assertTrue(page.isFinishing());
        List<PlayHistoryModel> history = PlayHistoryManager.getInstance().getAllHistory();
        assertTrue(history.stream().anyMatch(h -> "The Long Road North".equals(h.getPName()) && h.getVid() == 22));
        // The history page, opened as the channel home's mine row opens it, shows it to this signed-out device.
        Activity list = Screens.openBy(() -> PageJumper.openPlayHistory(ReportHelper.createReport("A", "55")));
        RecyclerView grid = list.findViewById(com.cyvenor.tv.history.R.id.ott_history_grid_view);
        LoopbackServer.waitUntil(() -> grid.getChildCount() == 1);
    }

    /** The next screen the app starts, its looper running at the pace of the servers' answers. */
    private static Intent nextScreen(Activity from) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(from).getNextStartedActivity();
            next = next != null ? next : Screens.nextStarted();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
