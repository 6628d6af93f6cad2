package com.cyvenor.tv.message;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.jump4.PageJumpParams;
import app.jumper.PageJumper;

import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.message.http.AppMessageInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * An app message opens as its own page with the server's image and a countdown; Back closes it.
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
        LoopbackServer.waitUntil(() -> remain.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        Screens.press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
