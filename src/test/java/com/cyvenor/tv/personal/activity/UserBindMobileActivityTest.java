package com.cyvenor.tv.personal.activity;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.personal.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.account.UserInfoCallback;
import app.channel.jump.ChannelJumpUtils;
import app.usercenter.UserInfoSyncer;
import standin.StandInServer;
import testutil.Recorder;
import testutil.Screens;
import testutil.StandInStart;

/**
 * A signed-in user's bind-phone page opens with the key word of its description highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBindMobileActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void bindPageHighlightsItsDescription() throws Exception {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        Recorder login = new Recorder();
        // The Recorder hands out a UserInfoCallback and records each call made on it, so the wait
        // below ends on the first call of any kind.
        UserInfoSyncer.fetchUserInfo("standin-ticket-1", login.as(UserInfoCallback.class), "O");
        waitUntil(() -> !login.calls.isEmpty());

        UserBindMobileActivity page = Screens.openBy(() -> ChannelJumpUtils.jumpToBindPhone(RuntimeEnvironment.getApplication()));
        Spanned desc = (Spanned) ((TextView) page.findViewById(R.id.ott_personal_bind_mobile_desc_tv)).getText();
        // The text must be a Spanned with at least one foreground-colour span; only the first such
        // span is checked.
        ForegroundColorSpan span = desc.getSpans(0, desc.length(), ForegroundColorSpan.class)[0];
        // The span's start and end bound the highlighted word, which must read exactly "bind".
        assertEquals("bind", desc.subSequence(desc.getSpanStart(span), desc.getSpanEnd(span)).toString());
    }
}
