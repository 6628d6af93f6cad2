package com.cyvenor.tv.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ad.BootAdCache;
import app.util2.AppContextHolder;
import standin.StandInServer;

/**
 * After start-up the launcher opens the boot ad when a valid one is cached, and the home page
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    private static String nextPage() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutCachedAdOpensHome() throws Exception {
        String next = nextPage();
        assertEquals("com.cyvenor.tv.oversea.launcher.module.OverseaChannelActivity", next);
    }

    @Test
    public void withCachedImageAdOpensBootAd() throws Exception {
        AppContextHolder.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        BootAdCache.saveBootAdResult(JSON.parseObject("{\"err_code\":200,\"data\":[{\"url\":\"http://ad/a.jpg\"}]}", BootAdResult.class));
        BootAdCache.saveCacheInfo("http://ad/a.jpg", "/cache/a.jpg");
        String next = nextPage();
        assertEquals(BootAdActivity.class.getName(), next);
    }
}
