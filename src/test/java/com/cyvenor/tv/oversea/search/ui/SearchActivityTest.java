package com.cyvenor.tv.oversea.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.vod.activity.VodDynamicActivity;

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

/**
 * Search by the on-screen keyboard: OK on keys types the query, the server's matching titles show
 * below it, and choosing one opens its video page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 asks for any free port; the returned address is kept under StandInServer.PROPERTY
        // for the whole class.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void typedKeysSearchAndShowMatches() throws Exception {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        SearchActivity activity = Screens.openBy(() -> PageJumper.openOverseasSearchInput(new PageJumpParams()));
        ViewGroup keyboard = activity.findViewById(R.id.search_voice_keyboard_recycler_view);
        for (String key : new String[] {"H", "A", "R"}) {
            View keyView = null;
            // The match is by containment in the child's texts, and the last matching child wins;
            // only keys laid out as children at this moment are searched.
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                if (Screens.texts(keyboard.getChildAt(i)).contains(key)) {
                    keyView = keyboard.getChildAt(i);
                }
            }
            // Focusing the key first makes it the view that the centre press acts on, so the three
            // presses type H, A and R in that order.
            assertTrue(keyView.requestFocus());
            Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        }
        ViewGroup results = activity.findViewById(R.id.search_voice_recycler_view);
        // The list must equal exactly one title, so an extra match or a missing one keeps the wait
        // going until it gives up.
        LoopbackServer.waitUntil(() -> titles(results).equals(Collections.singletonList("Harbour Lights")));
        View match = null;
        // Rows without a result tag are skipped; after the wait above, the last tagged row is the
        // only one.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (results.getChildAt(i).getTag(R.id.tag_search_result_item_data) != null) {
                match = results.getChildAt(i);
            }
        }
        assertTrue(match.performClick());
        assertEquals(VodDynamicActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** The titles of the shown results (each item view holds its result as a tag). */
    private static List<String> titles(ViewGroup results) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            Object item = results.getChildAt(i).getTag(R.id.tag_search_result_item_data);
            if (item != null) {
                out.add(((SearchResultEntity.VideoListBean) item).getVideoTitle());
            }
        }
        return out;
    }
}
