/*
 * Plays a video full screen as a signed-in user and waits until PlayHistoryManager holds an entry
 * for it. It then opens the history page and clicks that entry, checking that the replay jump
 * names the same part. History and list contents arrive asynchronously, so every check is polled
 * with LoopbackServer.waitUntil.
 */
package com.cyvenor.tv.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.jumper.PageJumper;
import app.playhistory.PlayHistoryManager;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.vod.activity.VodPlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import report2.ReportHelper;
import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Players;
import testutil.Screens;
import testutil.StandInStart;

/**
 * A video a signed-in user plays is listed on the play history page after the user's history
 * from the server, and choosing it plays it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayedVideoHistoryTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void playedVideoShowsInTheList() throws Exception {
        // start must come before signIn, and both must come before the player opens, so the play
        // is recorded for a signed-in user.
        StandInStart.start();
        StandInStart.signIn();
        // The second argument, 31, is the id later looked up in history and expected as partId in
        // the replay jump.
        VodPlayerActivity player = Players.openFullScreen(3, 31);
        LoopbackServer.waitUntil(() -> PlayHistoryManager.getInstance().getHistoryById(31) != null);
        player.finish();

        PlayHistoryActivity history = Screens.openBy(() -> PageJumper.openPlayHistory(ReportHelper.createReport("A", "55")));
        RecyclerView grid = history.findViewById(R.id.ott_history_grid_view);
        // the user's history on the server holds one episode of another video
        LoopbackServer.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // An adapter count of 2 is not enough to click: the test also waits until two child views
        // exist, since getChildAt needs laid-out children.
        LoopbackServer.waitUntil(() -> grid.getChildCount() == 2);
        // Child 1 is clicked, since the played video is expected after the server's entry.
        grid.getChildAt(1).performClick();
        Intent replay = Screens.nextStarted();
        // The replay intent carries its jump params as a JSON string extra named page_jump_params,
        // and its partId must be 31.
        assertEquals(31, JSON.parseObject(replay.getStringExtra("page_jump_params")).getIntValue("partId"));
    }
}
