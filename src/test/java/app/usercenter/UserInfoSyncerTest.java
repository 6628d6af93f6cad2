package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.content.Intent;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.UserInfoCallback;
import standin.StandInServer;

/**
 * A login hands its ticket to the syncer, which fetches the user and the VIP state, saves the
 * user, broadcasts the login and passes the user on; a ticket the user centre refuses comes back
 * as its error code.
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
    public void ticketOfLoginFetchesSavesAndPassesUser() throws Exception {
        UserInfoSyncer.fetchUserInfoForced("standin-ticket-1", callback, "O");
        waitUntil(() -> user.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals("standin-user-1", user.get().getUuid());
        assertEquals("Viewer One", user.get().getNickName());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent login = sent.stream().filter(i -> "com.cyvenor.tv.ott.personal.USER_LOGIN_RESULT".equals(i.getAction()))
                .findFirst().get();
        assertEquals(1, login.getIntExtra("isUserLoginSuc", 0));
        assertEquals("standin-ticket-1", login.getStringExtra("ticket"));
    }

    @Test
    public void refusedTicketReturnsUserCentreCode() throws Exception {
        UserInfoSyncer.fetchUserInfoForced("expired", callback, "O");
        waitUntil(() -> error.get() != null);

        assertEquals("2040360", error.get());
        assertNull(user.get());
    }
}
