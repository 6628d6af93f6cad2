/*
 * Sends the system connectivity-change broadcast through the Robolectric application and checks
 * that the next activity started is the launcher; no server runs and no page is opened first.
 */
package com.cyvenor.tv.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyvenor.tv.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Screens;

/**
 * With no page in front, the system's network-change broadcast brings up the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastReceiverTest {

    @Test
    public void networkChangeOpensTheLauncher() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The started intent's component must name LauncherActivity exactly.
        assertEquals(LauncherActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
