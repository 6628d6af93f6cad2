/*
 * Drives the live tab's MGTVFragment against StandInServer and follows the current
 * ChannelSwitchManager request and the server's served log. The first test moves focus onto the
 * second channel's row and waits for a second successful carousel auth, the new carousel id and
 * the new programme title. The second switches channel in code and waits for focus to follow to
 * the new row. Helpers count auths, read the playing carousel id, and find the focusable row that
 * holds a text.
 */
package com.cyvenor.tv.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.live.util.LiveDataUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * The live page loads the channel list, plays the first channel, and moving the focus onto
 * another channel of the list switches the player to it: a new auth, a new stream, a new title.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelSwitchTest {

    /**
     * The server's address goes into the system property that the live page reads.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Each successful carousel auth adds one served entry with status 200, so the count steps by
     * one on each channel start.
     */
    private static long auths() {
        return StandInServer.get().served().stream().filter(s -> s.contains("live/carouselAuth 200")).count();
    }

    /**
     * null means nothing has been asked to play yet, which the waits treat as not ready.
     */
    private static String playing() {
        ChannelSwitchRequest request = ChannelSwitchManager.getInstance().getCurrentRequest();
        return request == null ? null : request.getCarouselId();
    }

    /** The focusable view that holds the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isFocusable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The live tab's fragment, shown and selected as the home's pager does. */
    private static MGTVFragment openLiveTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment is placed by this id, so the container must carry it before the
        // transaction.
        container.setId(0x7f0a0002);
        activity.setContentView(container);
        MGTVFragment fragment = new MGTVFragment();
        // commitNow attaches the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().replace(0x7f0a0002, fragment).commitNow();
        // Selecting page 0 from 1 starts the tab's loading and playback as the home pager would.
        fragment.onPageSelected(0, 1);
        return fragment;
    }

    @Test
    public void focusOnAnotherChannelSwitchesThePlayer() throws InterruptedException {
        MGTVFragment fragment = openLiveTab();
        // One auth while l1 plays means the first channel started and no switch has happened yet.
        LoopbackServer.waitUntil(() -> "l1".equals(playing()) && auths() == 1);

        View sport = find(fragment.getView(), "002 Stand-in Sport");
        assertNotNull(sport);
        // Focus alone must start the switch; the second auth shows it reached the server.
        assertTrue(sport.requestFocus());
        LoopbackServer.waitUntil(() -> auths() == 2);
        assertEquals("l2", playing());
        LoopbackServer.waitUntil(() -> Screens.texts(fragment.getView()).contains("Match Day"));
    }

    @Test
    public void switchInTheLittleWindowMovesTheFocusToTheNewChannel() throws InterruptedException {
        MGTVFragment fragment = openLiveTab();
        // Waiting for the second channel's row as well ensures the list is drawn before a row is
        // looked up.
        LoopbackServer.waitUntil(() -> playing() != null && find(fragment.getView(), "002 Stand-in Sport") != null);
        // The target is whichever of l1 and l2 is not playing, so the test holds whichever channel
        // started first.
        String other = "l1".equals(playing()) ? "l2" : "l1";
        View target = find(fragment.getView(), "l1".equals(other) ? "001 Stand-in News 24" : "002 Stand-in Sport");
        assertFalse(target.hasFocus());

        // The next channel is taken from the loaded category model relative to the current
        // request, as a switch from the player would do.
        ChannelSwitchManager.getInstance().switchChannel(LiveDataUtils.buildRequest(LiveDataUtils.findNextChannel(
                LiveDataManager.getInstance().getCategoryChannelModel(), ChannelSwitchManager.getInstance().getCurrentRequest())));
        // The current request changes as soon as switchChannel returns, while the focus follows
        // later and is waited for.
        assertEquals(other, playing());
        LoopbackServer.waitUntil(target::hasFocus);
    }
}
