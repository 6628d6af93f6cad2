/*
 * Tests the channel settings page in Robolectric: each test opens SettingActivity through a
 * PageJumper jump with the Screens helper, and reads the stored value back from
 * SettingConfigManager. A StandInServer is started once for the class before any test runs and
 * stopped after all of them.
 */
package com.cyvenor.tv.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.channel.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * The settings page, opened by its jump: focusing a choice stores the setting, and the check mark
 * moves to that choice when the change comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The string that start returns goes under StandInServer.PROPERTY before any page opens,
        // so code that reads that property during the tests gets it.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void focusingARatioStoresItAndMovesTheCheck() {
        SettingActivity activity = Screens.openBy(() -> PageJumper.openChannelSetting(new PageJumpParams()));
        ViewGroup ratios = activity.findViewById(R.id.channel_setup_ratio_tvrl);
        // requestFocus must return true for the child at index 2. Focus alone, with no click, is
        // what the test expects to store the setting.
        assertTrue(ratios.getChildAt(2).requestFocus());
        // nextStarted is called between the focus change and the checks, and its result is not
        // used.
        Screens.nextStarted();
        // The third ratio choice stands for the stored value 1.
        assertEquals(1, SettingConfigManager.getInstance().getVideoRatio());
        // Walks every choice: only index 2 may show its check view as VISIBLE, and every other
        // choice must be GONE. The message names the failing index.
        for (int i = 0; i < ratios.getChildCount(); i++) {
            View check = ratios.getChildAt(i).findViewById(R.id.channel_setup_item_check_status_siv);
            assertEquals("choice " + i, i == 2 ? View.VISIBLE : View.GONE, check.getVisibility());
        }
    }

    @Test
    public void recreatedPageHoldsOneSettingsPanel() {
        PageJumper.openChannelSetting(new PageJumpParams());
        // The activity is built from the intent the jump started, so it gets the jump's extras;
        // setup runs create through resume.
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class, Screens.nextStarted()).setup();
        // recreate destroys and rebuilds the activity, and the main looper is idled after it.
        // layout_setting must then hold exactly one child, so a panel added again on top of a
        // restored one fails the count.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panel = page.get().findViewById(R.id.layout_setting);
        assertEquals(1, panel.getChildCount());
    }
}
