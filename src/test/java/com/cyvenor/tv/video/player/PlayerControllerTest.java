/*
 * Drives PlayerController against an in-process HTTP server on the loopback address, with
 * Robolectric's main looper clock standing in for playback time. Each test calls play to hand the
 * controller a video id. It then finds the MgtvVideoView under the activity's window and checks
 * its position and state and the exit events the subscriber caught. The server and its request
 * record are static and shared by all tests.
 */
package com.cyvenor.tv.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.sdk.burrow.tvapp.params.BriefVodJumpParams;
import com.cyvenor.tv.video.data.ExitActivityEvent;
import com.cyvenor.tv.video.data.PlayerData;
import com.rallerel.media.player.BasePlayer;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.widget.MgtvVideoView;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.EventBusHelper;
import testutil.LoopbackServer;

/**
 * The brief VOD player as its page runs it: the play url api answers a url, the player core opens
 * it in the stand-in native player, and playing, progress, pause and completion come back up
 * (completion closes the page through an ExitActivityEvent); a refused video is asked once more
 * at the server the answer names, then the page is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    private static HttpServer server;
    /**
     * Bodies of play url requests in arrival order, appended on the server's handler thread and
     * read on the test thread, hence the copy-on-write list.
     */
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Set only once the server has started and its port is known; the handler reads it when it
     * answers, so it is in place before any test runs.
     */
    private static String clip;
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private PlayerController controller;
    private Activity activity;

    /** The play url api on the loopback address. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.endsWith("epg5/getVodPlayUrl_v2")) {
                asked.add(body);
            }
            // video "gone" is refused, naming another server to ask
            String answer = !path.endsWith("epg5/getVodPlayUrl_v2") ? LoopbackServer.NOT_FOUND
                    : body.contains("video_id=gone") ? "{\"errno\":\"2\",\"msg\":\"\",\"data\":{\"svrip\":\"other\"}}"
                    : "{\"errno\":\"0\",\"msg\":\"\",\"data\":{\"url\":\"" + clip + "\",\"duration\":60}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Every path gets status 200, the not-found text included, with the exact body length
            // so the client reads the whole answer; closing the stream ends the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        clip = base + "clip/v1.m3u8";
        // Pointing app.server here, together with the config reset in setUp, sends the player's
        // requests to this server.
        System.setProperty("app.server", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Subscribe
    public void onEvent(ExitActivityEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // the built-in addresses, on app.server (a config another test got from its server may linger)
        ConfigManager.getInstance().initNetCommConfig(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered before the controller exists so no exit event posted while it starts is
        // missed.
        EventBusHelper.register(this);
        controller = new PlayerController(activity);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the bus from holding this test instance once it ends; release frees
        // the controller before the next test builds its own.
        EventBusHelper.unregister(this);
        controller.release();
    }

    /**
     * Depth-first search in child order; returns the first MgtvVideoView found, or null when none
     * is attached yet, which is why callers poll it.
     */
    private static MgtvVideoView find(View view) {
        if (view instanceof MgtvVideoView) {
            return (MgtvVideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MgtvVideoView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void play(String videoId) {
        // Cleared so that index 0 is this play's first request.
        asked.clear();
        BriefVodJumpParams jump = new BriefVodJumpParams();
        jump.setVideoId(videoId);
        // A play time of 10 seconds; the first test expects the start position between 10000 and
        // 12000 ms.
        jump.setPlayTime("10");
        PlayerData data = new PlayerData();
        data.setJumpParams(jump);
        controller.setVideoModel(data);
    }

    @Test
    public void playUrlIsPlayedPausedAndCompleted() throws Exception {
        play("v1");

        View decor = activity.getWindow().getDecorView();
        LoopbackServer.waitUntil(() -> find(decor) != null && find(decor).isPlaying());
        MgtvVideoView video = find(decor);
        assertTrue(asked.toString(), asked.get(0).contains("video_id=v1"));
        assertEquals(ImgoMediaPlayerLib.STANDIN_DURATION_MS, video.getDuration());
        int started = video.getCurrentPosition();
        assertTrue("starts at the jump's play time: " + started, started >= 10000 && started < 12000);

        advance(5000);
        assertTrue(video.getCurrentPosition() >= started + 5000);

        // After onPause the position must stay put across 5000 ms of looper time.
        controller.onPause();
        int paused = video.getCurrentPosition();
        advance(5000);
        assertFalse(video.isPlaying());
        assertEquals(paused, video.getCurrentPosition());

        controller.onResume();
        assertTrue(video.isPlaying());
        assertTrue(events.isEmpty());
        advance(ImgoMediaPlayerLib.STANDIN_DURATION_MS);
        assertEquals(1, events.size());
    }

    @Test
    public void refusedVideoIsAskedOnceMoreAtTheNamedServerThenClosed() throws Exception {
        play("gone");

        LoopbackServer.waitUntil(() -> !events.isEmpty());
        assertEquals(2, asked.size());
        assertFalse(asked.get(0), asked.get(0).contains("svrip=other"));
        // Exactly two requests: the first without the named server, the second carrying
        // svrip=other from the refusal and dcp_id=1.
        assertTrue(asked.get(1), asked.get(1).contains("svrip=other") && asked.get(1).contains("dcp_id=1"));
        assertEquals(1, events.size());
    }

    @Test
    public void clipReopenedAfterAHardwareDecodeFailurePausesOnAudioFocusLoss() throws Exception {
        play("v1");
        View decor = activity.getWindow().getDecorView();
        LoopbackServer.waitUntil(() -> find(decor) != null && find(decor).isPlaying());
        // the native player ends with 30030 where the hardware decoder can't play the clip: the
        // player core reopens it on the same player
        MgtvMediaPlayer player = ReflectionHelpers.getField(find(decor), "player");
        ((BasePlayer) player.getImgoMediaPlayer().player).notifyOnCompletion(30030, 5);
        // A second of looper time lets the reopen run before the wait for playback starts again.
        advance(1000);
        LoopbackServer.waitUntil(() -> find(decor) != null && find(decor).isPlaying());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the last audio focus request the shadow AudioManager recorded;
        // the loss is delivered only when one was registered.
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        if (listener != null) {
            listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        }
        assertFalse(find(decor).isPlaying());
    }
}
