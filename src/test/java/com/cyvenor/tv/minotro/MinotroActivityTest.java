package com.cyvenor.tv.minotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.minotro.view.MinotroConfigTagPopWindow;
import com.cyvenor.tv.sdk.burrow.tvapp.params.MinotroJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * The library page (minotro): it shows the channel's tags and the first tag's videos from the
 * server; Menu opens its filter; Back first closes the filter, then the page. The ranking page
 * shows the server's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MinotroActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void menuOpensTheFilterAndBackClosesItFirst() {
        MinotroJumpParams params = new MinotroJumpParams();
        params.setChannelId("1");
        MinotroActivity activity = Screens.openBy(() -> PageJumper.openMinotro(params));
        MinotroConfigTagPopWindow filter = activity.findViewById(R.id.minotro_tag_config_window);
        Screens.press(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(filter.isShowing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(filter.isShowing());
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheChannelsTagsAndTheFirstTagsVideos() throws Exception {
        StandInStart.start();
        MinotroJumpParams params = new MinotroJumpParams();
        params.setChannelId("1");
        MinotroActivity activity = Screens.openBy(() -> PageJumper.openMinotro(params));
        Screens.waitForText(activity, "Series");
        RecyclerView videos = activity.findViewById(R.id.rank_video_list_recycler_view);
        // the first tag ("All") holds the catalogue's four videos
        LoopbackServer.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aTagLoadsAfterAFilterThatFindsNoVideos() throws Exception {
        StandInStart.start();
        MinotroJumpParams params = new MinotroJumpParams();
        params.setChannelId("1");
        // Drama (101) and 2025 (201) share no video
        params.setFilterData("101,201");
        MinotroActivity activity = Screens.openBy(() -> PageJumper.openMinotro(params));
        Screens.waitForText(activity, "Series");
        // the filter's request went out with the tags; its empty answer hides the loading view
        View loading = activity.findViewById(R.id.minotro_loading_view);
        LoopbackServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.minotro_result_no_data_layout).getVisibility() == View.VISIBLE);
        assertTrue(Screens.click(activity.findViewById(R.id.minotro_tag_list_menu), "Series"));
        RecyclerView videos = activity.findViewById(R.id.rank_video_list_recycler_view);
        // the tag "Series" holds three videos
        LoopbackServer.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 3);
    }

    @Test
    public void rankPageShowsTheServersLists() throws Exception {
        StandInStart.start();
        RankActivity activity = Screens.openBy(() -> PageJumper.openMinotroRank(new PageJumpParams()));
        Screens.waitForText(activity, "Most watched this week");
        Screens.waitForText(activity, "Rising");
    }
}
