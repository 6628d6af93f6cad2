package com.cyvenor.tv.minotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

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
import testutil.Screens;

/**
 * The library page (minotro): Menu opens its filter; Back first closes the filter, then the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MinotroActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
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
}
