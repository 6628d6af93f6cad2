package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.os.Looper;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.base.network.security.model.SecretKeyModel;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.UserInfoCallback;
import app.crypto.keys.SecretKeys;
import standin.StandInServer;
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
        // the first commit's request keys are placeholders: take the stand-in's key groups
        for (int i = 0; i < 10; i++) {
            String[] k = StandInServer.get().clientKeys(i);
            SecretKeyModel m = (SecretKeyModel) SecretKeys.keyModels.get(i);
            m.setRequestEncryptKey(k[0]);
            m.setResponseEncryptKey(k[1]);
            m.setSignKey(k[2]);
        }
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
    public void validTicketPassesUserWithVipState() throws Exception {
        List<UserInfo> users = new CopyOnWriteArrayList<>();
        Recorder other = new Recorder();
        UserInfoCallback callback = new UserInfoCallback() {
            @Override
            public void passUserInfo(UserInfo bean) {
                users.add(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                other.calls.add("onFailure " + code);
            }

            @Override
            public void onResponse(com.cyvenor.tv.base.network.ErrorObject e,
                    com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean bean, String code, String msg) {
                other.calls.add("onResponse " + code);
            }
        };
        UserInfoSyncer.fetchUserInfo("standin-ticket-1", callback, "O");
        waitUntil(() -> !users.isEmpty() || !other.calls.isEmpty());

        System.out.println("served " + StandInServer.get().served() + " other " + other.calls);
        assertEquals("[]", other.calls.toString());
        UserInfo user = users.get(0);
        assertEquals("standin-user-1", user.getUuid());
        assertEquals("Viewer One", user.getNickName());
        assertEquals("2", user.getVipTag());
        assertEquals("2027-01-31", user.getEndData());
        assertEquals("2", AllUserInfoDao.getInstance().queryById("standin-user-1").getVipTag());
    }
}
