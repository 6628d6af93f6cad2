/*
 * Checks the boot ad manager's answer to whether a cached ad can be shown. Each check wraps an ad
 * array in a response with err_code 200, saves it to BootAdCache, and then polls until the
 * manager's callback gives a Boolean. Cache entries map an ad URL to a file path and are seeded
 * before the question, so each test can check both the answer and which entries and files remain
 * afterwards.
 */
package com.cyvenor.tv.sdk.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.ad.BootAdCache;
import standin.StandInServer;

/**
 * The launcher asks the boot ad manager whether a cached ad can be shown: only an ad within its
 * time window whose file is cached counts, and files of ads the server no longer sends go.
 */
@RunWith(RobolectricTestRunner.class)
public class BootAdManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Clearing the property keeps later test classes from reading the address of a server that
        // has stopped.
        System.clearProperty(StandInServer.PROPERTY);
    }

    private static boolean hasCachedAd(String ads) throws Exception {
        // The ads argument must be a JSON array; it becomes the data field of the saved result.
        BootAdCache.saveBootAdResult(JSON.parseObject("{\"err_code\":200,\"data\":" + ads + "}", BootAdResult.class));
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // answer::set stores whatever the callback passes; the AtomicReference carries it safely
        // to the polling thread.
        BootAdManager.getInstance().getCacheInfo(answer::set);
        waitUntil(() -> answer.get() != null);
        // The wait guarantees a non-null Boolean, so unboxing here cannot fail.
        return answer.get();
    }

    @Test
    public void adOutsideItsTimeIsNotShownAndStaleFilesGo() throws Exception {
        // A real file is created in the cache dir so that its deletion can be observed.
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.jpg");
        assertTrue(old.createNewFile());
        BootAdCache.saveCacheInfo("http://ad/old.jpg", old.getAbsolutePath());
        BootAdCache.saveCacheInfo("http://ad/a.jpg", "/cache/a.jpg");
        // ctime is in seconds and holds one "start,end" string; for example, now-200 to now-100
        // ended 100 s ago.
        long now = System.currentTimeMillis() / 1000;

        // The list names only a.jpg, so old.jpg's entry and its file are removed even though the
        // answer is false.
        assertFalse(hasCachedAd("[{\"url\":\"http://ad/a.jpg\",\"ctime\":[\"" + (now - 200) + "," + (now - 100) + "\"]}]"));
        assertFalse(old.exists());
        assertNull(BootAdCache.getCacheInfo("http://ad/old.jpg"));
        // The window now-100 to now+100 contains now; a.jpg has only a cache entry, with no file
        // created, and it still counts.
        assertTrue(hasCachedAd("[{\"url\":\"http://ad/a.jpg\",\"ctime\":[\"" + (now - 100) + "," + (now + 100) + "\"]}]"));
    }

    @Test
    public void validAdWithoutItsFileLeavesALaterCachedAdToShow() throws Exception {
        // Only b.jpg gets a cache entry; the mp4 has none.
        BootAdCache.saveCacheInfo("http://ad/b.jpg", "/cache/b.jpg");

        // The first ad has no cache entry, so b.jpg, the later ad, decides the answer; neither ad
        // carries a ctime.
        assertTrue(hasCachedAd("[{\"url\":\"http://ad/a.mp4?sign=1\"},{\"url\":\"http://ad/b.jpg\"}]"));
        assertNotNull(BootAdCache.loadBootAdResult());
        // b.jpg's entry survives because the saved list still names it.
        assertEquals("/cache/b.jpg", BootAdCache.getCacheInfo("http://ad/b.jpg"));
    }
}
