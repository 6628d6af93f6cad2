package com.cyvenor.tv.ott.pay.googlepay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.jumper.PageJumper;

import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;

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
 * The VIP pay page sends a logged-out user to login first, and closes when the user comes back
 * still logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayIntlActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void loggedOutGoesToLoginAndClosesOnReturn() {
        PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder().productType("1").build());
        Intent pay = Screens.nextStarted();
        ActivityController<GooglePayIntlActivity> controller = Robolectric.buildActivity(GooglePayIntlActivity.class, pay).setup();
        Intent login = Screens.nextStarted();
        System.out.println("DBG " + login + " " + login.getData());
        assertFalse(controller.get().isFinishing());
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
