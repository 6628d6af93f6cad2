package com.cyvenor.tv.ott.setting.intern.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.ott.feedback.activity.OttFeedbackS1Activity;
import com.cyvenor.tv.ott.setting.intern.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * The overseas settings page, opened by its jump, sends OK on its feedback entry to the feedback
 * page.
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
}
