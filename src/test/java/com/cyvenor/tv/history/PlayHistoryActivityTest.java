/*
 * Opens PlayHistoryActivity through PageJumper, with a server kept up for the class, and drives it
 * with Back key presses through Screens.press.
 */
package com.cyvenor.tv.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.history.view.PlayHistoryLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * Back on play history in delete mode only leaves delete mode; a second Back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void backLeavesDeleteModeBeforeThePage() {
        PlayHistoryActivity activity = Screens.openBy(() -> PageJumper.openPlayHistory(new PageJumpParams()));
        PlayHistoryLayout layout = activity.findViewById(R.id.ott_history_content);
        // Delete mode is switched on directly on the layout, so the test starts from that state
        // without any key input.
        layout.setDeleteStatus(true);
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        // After the first Back, delete mode must be off and the activity must not be finishing;
        // only the second Back may finish it.
        assertFalse(layout.getDeleteStatus());
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
