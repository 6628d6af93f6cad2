/*
 * Checks ChannelInfoView's progress bar against a fixed clock. The clock is registered with
 * DateUtils at 10:30 for a 10:00-11:00 programme and removed after each test. The main looper's
 * clock is then advanced to check that the bar moves on by itself while shown. Showing twice must
 * not speed it up, and a repeated show(false) must restart the delay before the view hides.
 */
package com.cyvenor.tv.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.util2.AppContextHolder;
import app.util2.DateUtils;

import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.VideoInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The channel info shows how far the programme has played, and its bar goes on with the time
 * while it is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelInfoViewTest {

    @After
    public void dropClock() {
        // Removing the provider keeps the fixed time out of later tests.
        DateUtils.registerTimeProvider(null);
    }

    /** The overlay of a programme from 10:00 to 11:00, at 10:30. */
    private static ChannelInfoView halfPastTen() {
        // now is 10:30 of the parsed day. The provider hands back that one value, so the bar
        // starts at (10:30 − 10:00) / (11:00 − 10:00) = 50%.
        long now = DateUtils.parseTimeMillis("10:30:00", "HH:mm:ss");
        DateUtils.registerTimeProvider(() -> now);
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelInfoView view = new ChannelInfoView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(1920, 400));
        VideoInfoModel model = new VideoInfoModel();
        model.setMainTitle("News");
        model.setSubTitle("Morning news");
        model.setBeginTime("10:00:00");
        model.setEndTime("11:00:00");
        view.setData(model);
        return view;
    }

    @Test
    public void progressGoesOnWithTheProgramme() {
        ChannelInfoView view = halfPastTen();
        view.show(true);
        ShadowLooper.idleMainLooper();
        ProgressBar bar = view.findViewById(R.id.play_progress);
        // 30 of 60 minutes have played, so the bar shows 50.
        assertEquals(50, bar.getProgress());

        // One percent of an hour is 36 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(37));
        // 37 s passes the 36 s of one step once, so the bar shows 51. The registered clock never
        // moves, so this step comes from time passing on the main looper.
        assertEquals(51, bar.getProgress());
        view.hide(false);
    }

    @Test
    public void showingAgainStartsTheTimersAfresh() {
        ChannelInfoView view = halfPastTen();
        view.show(true);
        // Two shows followed by 37 s still give 51, not 52, so showing again does not add a second
        // ticking timer.
        view.show(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(37));
        assertEquals(51, ((ProgressBar) view.findViewById(R.id.play_progress)).getProgress());

        view.show(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second show(false) comes 2 s after the first.
        view.show(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // At 4.5 s after the first show and 2.5 s after the second, the view still shows.
        assertTrue(view.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // It hides by 3.5 s after the second show, which is before the first show's 4.5 s mark
        // would allow if its timer were still running. So the delay counts from the last show.
        assertFalse(view.isShowing());
    }
}
