package com.cyvenor.tv.search.voicesearch;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.jumper.PageJumper;

import com.cyvenor.tv.search.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;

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
 * A spoken query opens voice search with its words in the input line and the server's results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void spokenQueryIsShownWithItsResults() throws Exception {
        StandInStart.start();
        SearchVoiceJumpParams params = new SearchVoiceJumpParams();
        params.setSearchKey("harbour");
        SearchVoiceActivity activity = Screens.openBy(() -> PageJumper.openSearchVoice(params));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("harbour"));
        // The list is looked up once; the wait below polls it, since its adapter may be set only
        // after the server answers.
        RecyclerView results = activity.findViewById(R.id.search_voice_recycler_view);
        // one match ("Harbour Lights"), its row filled up with placeholders
        LoopbackServer.waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
    }
}
