package com.cyvenor.tv.search.voicesearch;

import static org.junit.Assert.assertTrue;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.SearchVoiceJumpParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * A spoken query opens voice search with its words in the input line.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void spokenQueryIsShown() {
        SearchVoiceJumpParams params = new SearchVoiceJumpParams();
        params.setSearchKey("harbour");
        SearchVoiceActivity activity = Screens.openBy(() -> PageJumper.openSearchVoice(params));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("harbour"));
    }
}
