package app.usercenter;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.UserInfoCallback;
import standin.StandInServer;
import testutil.Recorder;

/**
 * A login hands its ticket to the syncer, which fetches the user and then the VIP state; a ticket
 * the user centre refuses comes back as its error code (and its error report must not break the
 * main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSyncerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void refusedTicketReturnsUserCentreCode() throws Exception {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        Recorder callback = new Recorder();
        UserInfoSyncer.fetchUserInfoForced("expired", callback.as(UserInfoCallback.class), "O");
        waitUntil(() -> !callback.calls.isEmpty());

        assertEquals("[onResponse 2040360]", callback.calls.toString());
    }
}
