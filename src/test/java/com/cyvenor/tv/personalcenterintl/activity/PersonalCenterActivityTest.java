package com.cyvenor.tv.personalcenterintl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import app.jumper.PageJumper;

import com.cyvenor.tv.ott.pay.googlepay.GooglePayIntlActivity;
import com.cyvenor.tv.personalcenterintl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * The personal centre, opened by the home's jump, holds focus on its VIP entry; OK there opens
 * the pay page for VIP products. Exit asks first and closes the page once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void okOnTheVipEntryOpensThePayPage() {
        PersonalCenterActivity activity = Screens.openBy(() -> PageJumper.openOverseasPersonalCenter(null));
        // This check comes before any key is sent, so it reflects the page's first focus.
        assertTrue(activity.findViewById(R.id.layout_vip_mark).hasFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = Screens.nextStarted();
        assertEquals(GooglePayIntlActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitAsksThenCloses() {
        PersonalCenterActivity activity = Screens.openBy(() -> PageJumper.openOverseasPersonalCenter(null));
        assertTrue(activity.findViewById(R.id.tv_exit_app).requestFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The exit press must have shown a dialog; Robolectric returns the one shown most
        // recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before the confirmation the page is not finishing, so the press alone does not close it.
        assertFalse(activity.isFinishing());
        // The positive button's id comes from the baseview library's resources, not this module's
        // R.
        dialog.findViewById(com.cyvenor.tv.lib.baseview.R.id.positive_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
