/*
 * Runs the search page against a local server started once for the class, its start value
 * published through a system property. Each test calls StandInStart.start, opens the search input
 * page through PageJumper and taps letter keys on the on-screen keyboard grid by their text. It
 * then waits until the result list or the empty layout shows the server's answer. titles reads the
 * names from the result adapter's items.
 */
package com.cyvenor.tv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.search.view.result.adapter.ResultItemAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * The search page (the library page's search button opens it): letters typed on its keyboard
 * search the default category, which finds the catalogue's matching title; a word that matches
 * none shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The value start returns is stored under StandInServer.PROPERTY before any test runs.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once, after every test in the class has run.
        StandInStart.stop();
    }

    private static SearchMainActivity type(String keys) throws Exception {
        StandInStart.start();
        SearchMainActivity activity = Screens.openBy(() -> PageJumper.openSearchInput(new PageJumpParams()));
        View keyboard = activity.findViewById(R.id.full_keyboard_gridview);
        for (char key : keys.toCharArray()) {
            // Each letter is clicked as its own key; assertTrue fails the test at once if a key is
            // not clicked.
            assertTrue(Screens.click(keyboard, String.valueOf(key)));
        }
        return activity;
    }

    @Test
    public void typedWordFindsTheMatchingTitle() throws Exception {
        SearchMainActivity activity = type("HAR");
        RecyclerView results = activity.findViewById(R.id.search_result_recycler_view);
        // Results arrive asynchronously, so the test polls until the list holds exactly this one
        // title.
        LoopbackServer.waitUntil(() -> titles(results).equals(Collections.singletonList("Harbour Lights")));
    }

    @Test
    public void wordMatchingNoneShowsTheEmptyPage() throws Exception {
        SearchMainActivity activity = type("QQQ");
        View empty = activity.findViewById(R.id.search_result_empty_layout);
        LoopbackServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // The default layout must be gone by the time the empty page shows.
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_default_layout).getVisibility());
    }

    /** The titles of the results shown (the items draw their titles). */
    private static List<String> titles(RecyclerView results) {
        List<String> out = new ArrayList<>();
        // Before results load, the adapter may be null or of another type, and the list is then
        // empty.
        if (results.getAdapter() instanceof ResultItemAdapter) {
            for (Object item : ((ResultItemAdapter) results.getAdapter()).getItems()) {
                // Null items and items without a name are skipped.
                if (item != null && ((ResultBean) item).getName() != null) {
                    out.add(((ResultBean) item).getName());
                }
            }
        }
        return out;
    }
}
