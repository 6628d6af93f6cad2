package com.cyvenor.tv.ott.setting.intern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.ott.feedback.activity.OttFeedbackS1Activity;
import com.cyvenor.tv.ott.setting.intern.R;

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
 * The overseas settings page, opened by its jump, sends OK on its feedback entry to the feedback
 * page; recreated (a configuration change), it still holds one settings panel.
 */
@RunWith(RobolectricTestRunner.class)
public class OttSettingInternationalActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void okOnFeedbackOpensTheFeedbackPage() {
        OttSettingInternationalActivity activity = Screens.openBy(() -> PageJumper.openOverseasSetting(new PageJumpParams()));
        View feedback = activity.findViewById(R.id.channel_setup_feedback_stv);
        assertTrue(feedback.requestFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(OttFeedbackS1Activity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void recreatedPageHoldsOneSettingsPanel() {
        PageJumper.openOverseasSetting(new PageJumpParams());
        ActivityController<OttSettingInternationalActivity> page =
                Robolectric.buildActivity(OttSettingInternationalActivity.class, Screens.nextStarted()).setup();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panel = page.get().findViewById(R.id.layout_setting);
        assertEquals(1, panel.getChildCount());
    }
}
