package com.cyvenor.tv.oversea.minotro;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jump3.UriJumper;

import com.cyvenor.tv.overseapianku.R;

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
 * The overseas library, opened by its link: it lists the store's tags with the first tag's videos,
 * and moving to the next tag shows that tag's videos and leaves the first tag plain again.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseaMinotroActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void listsTheTagsAndMovesBetweenThem() throws Exception {
        StandInStart.start();
        OverseaMinotroActivity activity = Screens.openBy(() -> UriJumper.openUri(
                Uri.parse("mgtvapp://overseas/ott/minotro?libraryStoreId=1"), false));
        Screens.waitForText(activity, "Series");
        RecyclerView tags = activity.findViewById(R.id.tag_recycler_view);
        assertEquals(2, tags.getAdapter().getItemCount());
        RecyclerView videos = activity.findViewById(R.id.media_recycler_view);
        // the first tag, "Series", holds three of the catalogue's videos; the second, "Films", one
        LoopbackServer.waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 3);
        // the focused tag is bold; focus moves to the second tag, as the remote's right key takes it,
        // and the first is plain again
        TextView first = tags.getChildAt(0).findViewById(com.cyvenor.tv.search.R.id.search_tab_tv);
        LoopbackServer.waitUntil(() -> tags.getChildAt(0).hasFocus());
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());
        tags.getChildAt(1).requestFocus();
        assertEquals(Typeface.NORMAL, first.getTypeface().getStyle());
        LoopbackServer.waitUntil(() -> videos.getAdapter().getItemCount() == 1);
    }
}
