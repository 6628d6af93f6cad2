package com.cyvenor.tv.screensaver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;

/**
 * The screensaver stays on a confirm key while it has no ad to open, and closes on any other key.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void confirmKeepsItAndAnyOtherKeyCloses() {
        ScreenSaverActivity activity = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(activity.isFinishing());
    }
}
