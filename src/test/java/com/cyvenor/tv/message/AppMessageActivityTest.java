package com.cyvenor.tv.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.message.http.AppMessageInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * An app message opens as its own page with the server's image and a countdown; Back closes it.
 * Messages are asked for only while the server's message switch and the user's push setting are on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMessageActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void showsTheMessageAndBackCloses() throws Exception {
        AppMessageInfo info = new AppMessageInfo();
        info.setMessageId(7);
        info.setImgurl(StandInServer.get().baseUrl() + "img/message.png");
        info.setImgurlRatio("600*400");
        info.setShowTimeSecond(30);
        PageJumpParams params = new PageJumpParams();
        params.setObj(info);
        AppMessageActivity activity = Screens.openBy(() -> PageJumper.openAppMessage(params));
        View remain = activity.findViewById(R.id.auto_close_remain_time);
        // Back is pressed only once the countdown shows, so the close is tested on a page that is
        // fully up.
        LoopbackServer.waitUntil(() -> remain.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesAreAskedForOnlyWithPushOn() throws Exception {
        StandInStart.start();
        SettingConfigManager.getInstance().putPush2Setting(false);
        // The server's log keeps requests from earlier tests, so only growth past this baseline
        // counts.
        long before = asked();
        AppMessageManager.getInstance().loadMessages();
        // Fifteen rounds of 100 ms, each in both looper time and real time, give posted and
        // background work about 1.5 s to send a request. Without this wait, the equality check
        // below would pass before anything could happen.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(before, asked());
        SettingConfigManager.getInstance().putPush2Setting(true);
        AppMessageManager.getInstance().loadMessages();
        LoopbackServer.waitUntil(() -> asked() > before);
    }

    /**
     * Counts every logged request whose path names getAppOutsideMessage.
     */
    private static long asked() {
        return StandInServer.get().served().stream().filter(s -> s.contains("getAppOutsideMessage")).count();
    }
}
