/*
 * Boot ad path from start-up to the home page. The test caches a valid image ad through
 * BootAdCache and starts LauncherActivity, which must finish and hand off to BootAdActivity. The
 * ad is then built from that very intent, held on screen for its three-second duration on the main
 * looper's clock, and must finish by starting OverseaChannelActivity. StandInServer runs for the
 * whole class, and its address is published as a system property.
 */
package com.cyvenor.tv.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.oversea.launcher.module.OverseaChannelActivity;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ad.BootAdCache;
import app.util2.AppContextHolder;
import standin.StandInServer;

/**
 * After start-up the launcher opens the boot ad when a valid one is cached (the home page
 * otherwise, which AppStartTest follows); the boot ad shows for its duration, then opens the home
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The address StandInServer returns is put in the system property that code under test
        // reads for its server.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Stopping first and then clearing the property keeps later test classes from reading the
        // address of a server that has gone.
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void cachedImageAdShowsForItsDurationThenHomeOpens() throws Exception {
        AppContextHolder.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        // The result holds one image ad with err_code 200 and a duration of 3 seconds; that
        // duration sets the timing checked below.
        BootAdCache.saveBootAdResult(JSON.parseObject("{\"err_code\":200,\"data\":[{\"url\":\"http://ad/a.jpg\",\"duration\":3}]}", BootAdResult.class));
        // Pairing the ad URL with a cache path is what makes the ad count as cached, so the
        // launcher picks the ad over the home page.
        BootAdCache.saveCacheInfo("http://ad/a.jpg", "/cache/a.jpg");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher chooses its next screen after start-up, so the test polls until it finishes
        // rather than asserting at once.
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BootAdActivity.class.getName(), next.getComponent().getClassName());

        // Building the ad activity from the captured intent passes it whatever extras the launcher
        // put there.
        BootAdActivity ad = Robolectric.buildActivity(BootAdActivity.class, next).setup().get();
        // One child in the ad layout means the cached ad view was added.
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.boot_ad_layout)).getChildCount());
        // At 2 s of looper time the 3 s ad must still be showing; only after that is it waited
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ad.isFinishing());
        waitUntil(ad::isFinishing);
        assertEquals(OverseaChannelActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
