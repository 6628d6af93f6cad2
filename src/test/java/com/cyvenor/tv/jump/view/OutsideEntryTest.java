/*
 * Enters the app from outside. fromOutside builds an explicit intent to an activity or receiver
 * after asserting that the manifest exports it, with another package in its from extra. Each test
 * opens or broadcasts that intent. nextScreen then polls until an activity start is recorded and
 * returns its class name.
 */
package com.cyvenor.tv.jump.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyvenor.tv.history.PlayHistoryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * Another app reaches the app by an explicit intent or broadcast: the action page and the search
 * page open the page named, after the app's start tasks; the broadcast wakes the broadcast page.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntryTest {
    /**
     * The package name put in the from extra, and in link parameters, to mark the caller.
     */
    private static final String OTHER_APP = "com.other.app";

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** An explicit intent of another app, which Android lets in only to an exported entry. */
    private static Intent fromOutside(Class<?> entry) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, entry);
        // Activity classes are looked up as activity info and anything else as a receiver; a name
        // the package doesn't declare throws NameNotFoundException.
        ComponentInfo info = Activity.class.isAssignableFrom(entry)
                ? app.getPackageManager().getActivityInfo(name, 0) : app.getPackageManager().getReceiverInfo(name, 0);
        // exported must be true, or the test fails naming the entry class.
        assertTrue(entry.getSimpleName() + " is closed to other apps", info.exported);
        return new Intent().setComponent(name).putExtra("from", OTHER_APP);
    }

    private static String nextScreen() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent, so a later null from nextStarted can't
        // replace it; waitUntil repeats the poll until one arrives.
        LoopbackServer.waitUntil(() -> next.updateAndGet(n -> n != null ? n : Screens.nextStarted()) != null);
        return next.get().getComponent().getClassName();
    }

    @Test
    public void actionIntentOpensTheNamedPage() throws Exception {
        // The cmd_ex value show_play_list is expected to lead to PlayHistoryActivity.
        Screens.open(fromOutside(ActionParseActivity.class).putExtra("cmd_ex", "show_play_list"));
        assertEquals(PlayHistoryActivity.class.getName(), nextScreen());
    }

    @Test
    public void searchIntentOpensTheLinkedPage() throws Exception {
        // The search entry gets its target as the intent's data: a playhistory link of the app's
        // scheme.
        Screens.open(fromOutside(GoogleSearchIntentActivity.class)
                .setData(Uri.parse("mgtvapp://playhistory/ott/playhistory?from=" + OTHER_APP)));
        assertEquals(PlayHistoryActivity.class.getName(), nextScreen());
    }

    @Test
    public void broadcastWakesTheBroadcastPage() throws Exception {
        // The intent is sent as a broadcast to the exported receiver, and the first screen started
        // afterwards must be BroadcastParseActivity.
        RuntimeEnvironment.getApplication().sendBroadcast(fromOutside(ActionParseBroadcast.class).putExtra("cmd_ex", "show_play_list"));
        assertEquals(BroadcastParseActivity.class.getName(), nextScreen());
    }
}
