package com.cyvenor.tv.personalcenterintl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * The personal centre, opened by the home's jump, holds focus on its VIP entry; OK there opens
 * the pay page for VIP products.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-xhdpi")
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
        android.view.View v = activity.findViewById(R.id.layout_vip_mark); for (android.view.ViewParent p = v.getParent(); p instanceof android.view.ViewGroup; p = p.getParent()) System.out.println("ANC " + p.getClass().getSimpleName() + " " + ((android.view.ViewGroup) p).getDescendantFocusability() + " " + ((android.view.View) p).getWidth());
 System.out.println("DBG " + v.getWidth() + "x" + v.getHeight() + " " + v.requestFocus() + " " + v.isInTouchMode() + " " + v.isEnabled() + " " + ((android.view.ViewGroup) v.getParent()).getDescendantFocusability() + " " + v.isFocusable() + " " + v.isShown() + " " + activity.getCurrentFocus() + " " + activity.findViewById(R.id.personal_content).getVisibility());
        assertTrue(activity.findViewById(R.id.layout_vip_mark).hasFocus());
        Screens.press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = Screens.nextStarted();
        assertEquals(GooglePayIntlActivity.class.getName(), next.getComponent().getClassName());
    }
}
