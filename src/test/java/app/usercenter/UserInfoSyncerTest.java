package app.usercenter;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.UserInfoCallback;
import standin.StandInServer;
import testutil.StandInStart;
import testutil.Recorder;

/**
 * A login hands its ticket to the syncer, which fetches the user and then the VIP state; a ticket
 * the user centre refuses comes back as its error code (and its error report must not break the
 * main thread), a valid one reaches the caller as the user with the VIP state, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSyncerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        StandInStart.takeKeys();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Before
    public void pointAtStandIn() {
        // the app keeps the server config of the first stand-in it met: point it at this one
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
    }

    @Test
    public void refusedTicketReturnsUserCentreCode() throws Exception {
        Recorder callback = new Recorder();
        UserInfoSyncer.fetchUserInfoForced("expired", callback.as(UserInfoCallback.class), "O");
        waitUntil(() -> !callback.calls.isEmpty());

        assertEquals("[onResponse 2040360]", callback.calls.toString());
    }

    @Test
    public void validTicketSavesAndPassesTheUserWithVipState() throws Exception {
        Recorder callback = new Recorder();
        UserInfoSyncer.fetchUserInfo("standin-ticket-1", callback.as(UserInfoCallback.class), "O");
        waitUntil(() -> !callback.calls.isEmpty());

        assertEquals("[passUserInfo]", callback.calls.toString());
        UserInfo user = AllUserInfoDao.getInstance().queryById("standin-user-1");
        assertEquals("Viewer One", user.getNickName());
        assertEquals("2", user.getVipTag());
        assertEquals("2027-01-31", user.getEndData());
    }
}
