package app.ad;

import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import app.util2.FileUtils;
import standin.StandInServer;

/**
 * The boot ad's images are cached each on a thread of its own under one folder, so a folder that
 * another thread has just made is no failure.
 */
@RunWith(RobolectricTestRunner.class)
public class BootAdCacheTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void bothImagesAreCached() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BootAdCache.cacheAdImage(app, StandInServer.get().baseUrl() + "ad/a.jpg", "a");
        BootAdCache.cacheAdImage(app, StandInServer.get().baseUrl() + "ad/b.jpg", "b");
        waitUntil(() -> BootAdCache.getCacheInfo("a") != null && BootAdCache.getCacheInfo("b") != null);
    }

    @Test
    public void folderMadeByAnotherThreadIsNoFailure() throws IOException {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "race");
        // the other thread makes the folder just before this one's mkdirs, which then answers false
        File raced = new File(folder.getPath()) {
            @Override
            public boolean mkdirs() {
                folder.mkdirs();
                return false;
            }
        };
        FileUtils.ensureParentDir(new File(folder, "a.jpg") {
            @Override
            public File getParentFile() {
                return raced;
            }
        });
        assertTrue(folder.isDirectory());
    }
}
