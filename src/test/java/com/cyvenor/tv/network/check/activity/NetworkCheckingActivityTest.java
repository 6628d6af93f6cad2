package com.cyvenor.tv.network.check.activity;

import app.jumper.PageJumper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.Screens;

/**
 * The network check, opened by its jump, runs its stages in turn against the server setting and
 * shows each stage's result.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckingActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("app.server", StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void theCheckShowsEachStagesResult() throws Exception {
        NetworkCheckingActivity activity = Screens.openBy(() -> PageJumper.openNetworkCheck(null));
        Screens.waitForText(activity, "Local network connected");
        Screens.waitForText(activity, "Server reachable");
    }
}
