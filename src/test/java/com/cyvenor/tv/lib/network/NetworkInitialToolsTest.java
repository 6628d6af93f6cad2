/*
 * Runs NetworkInitialTools.init against StandInServer and checks what the start leaves behind. One
 * callback fills a shared list with one word per outcome, and each test waits for the first word.
 * The first test checks that the server's config is used. The second writes a cached config, stops
 * the server, starts again, and checks the cached address and a request failure. Start-task state
 * is reset before each test, and the server must run again after the second test for AfterClass
 * and later classes.
 */
package com.cyvenor.tv.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import testutil.StandInStart;
import testutil.LoopbackServer;

/**
 * The start tasks as the app runs them: getConfig (encrypted), encryptTalk and startAuth against
 * the stand-in fill the config that every later request reads its address from; with the server
 * gone, the last config cached takes its place and the start reports the failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkInitialToolsTest {
    /**
     * This is the server's base URL. It is both the expected address in the config and the source
     * of the port used to restart on the same port.
     */
    private static String base;
    /**
     * A thread-safe list lets the callbacks add while the test thread polls it.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Talk keys are dropped before the server starts. takeKeys runs only after app.server
        // points at the new server.
        StandInStart.dropTalkKeys();
        base = StandInServer.start(0);
        System.setProperty("app.server", base);
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Talk keys are dropped again so the next class starts without this class's keys.
        StandInStart.dropTalkKeys();
    }

    @Before
    public void reset() {
        // Without the reset, init would keep the outcome of the earlier test.
        NetworkInitialTools.resetStartTaskState();
    }

    /**
     * Each callback records one word. The wait ends at the first one, so an assertion on the full
     * list also catches a second callback that came early.
     */
    private void start() throws InterruptedException {
        NetworkInitialTools.init(new StartTaskCallback() {
            @Override
            public void onSuccess(NetworkResult networkResult) {
                results.add("success");
            }

            @Override
            public void onRequestFailure(ErrorObject error, String reason) {
                results.add("requestFailure");
            }

            @Override
            public void onStartTaskFailure(ServerErrorObject serverErrorObject) {
                results.add("startFailure");
            }
        }, (IStartTaskErrorReporter) null);
        LoopbackServer.waitUntil(() -> !results.isEmpty());
    }

    @Test
    public void startFillsTheConfigFromTheServer() throws Exception {
        start();

        assertEquals("[success]", results.toString());
        assertTrue(NetworkInitialTools.isInitSuc());
        // the stand-in's addresses are its bare base URL; the local config's keep their path
        assertEquals(base, ServerSideConfigs.getPathInfo("history_api_addr", "x").getUrl().get(0));
        assertEquals("standin-licence", ServerSideConfigs.getLicense());
        // The served log is printed as the message of the checks below, so a failure shows what
        // the server saw. It must hold the startAuth request and no entry marked undecodable.
        String served = StandInServer.get().served().toString();
        assertTrue(served, served.contains("inott/start/startAuth 0 codec="));
        assertTrue(served, !served.contains("undecodable"));
    }

    @Test
    public void unreachableServerFallsBackToTheCachedConfig() throws Exception {
        // The cached history_api_addr ends in "cached/", which tells it apart from the bare base
        // URL the live server hands out.
        LocalConfigUtil.writeToCache("{\"apiAddr\":[{\"apiType\":\"history_api_addr\",\"isEncrypt\":\"0\","
                + "\"url\":[\"" + base + "cached/\"]}]}");
        // Idling lets any main-looper work from the cache write finish before the server goes.
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.stop();
        try {
            start();
        } finally {
            // The restart sits in finally, so the server is back on the same port even when start
            // fails or times out.
            StandInServer.start(URI.create(base).getPort());
        }

        // With the server down, the start must report exactly one request failure, and no success
        // or start-task failure.
        assertEquals("[requestFailure]", results.toString());
        assertEquals(base + "cached/", ServerSideConfigs.getPathInfo("history_api_addr", "x").getUrl().get(0));
    }
}
