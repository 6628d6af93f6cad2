package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.account.UserInfoCallback;
import standin.StandInServer;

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

    /**
     * The app keeps the server config of the first stand-in it met; point it at this one.
     */
    @Before
    public void setUp() {
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
    }

    private final AtomicReference<UserInfo> user = new AtomicReference<>();
    private final AtomicReference<String> error = new AtomicReference<>();

    private final UserInfoCallback callback = new UserInfoCallback() {
        @Override
        public void passUserInfo(UserInfo bean) {
            user.set(bean);
        }

        @Override
        public void onFailure(String code, String msg) {
            error.set(code);
        }

        @Override
        public void onResponse(ErrorObject errorObject, UserCenterBaseBean bean, String code, String msg) {
            error.set(code);
        }
    };

    @Test
    public void refusedTicketReturnsUserCentreCode() throws Exception {
        UserInfoSyncer.fetchUserInfoForced("expired", callback, "O");
        waitUntil(() -> error.get() != null);

        assertEquals("2040360", error.get());
        assertNull(user.get());
    }
}
