package app.login;

import static org.junit.Assert.assertEquals;
import static testutil.LoopbackServer.waitUntil;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import testutil.Recorder;
import testutil.StandInStart;

/**
 * Once the provider has signed the user in, its credentials go to the user centre; when the user
 * centre can't be reached, the sign-in ends with an error instead of waiting for ever.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoginAuthorizationTest {

    @After
    public void clearServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @Test
    public void unreachableUserCentreEndsTheSignInWithAnError() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
        StandInStart.takeKeys();
        ConfigManager.getInstance().initNetCommConfig(new ApiConfigDefaultData().getLocalApiConfig(null));
        StandInServer.stop();

        Recorder callback = new Recorder();
        GoogleAuthorization google = new GoogleAuthorization();
        google.setCallback(callback.as(LoginCallback.class));
        google.handleAuthorizeSuccess(new AuthorizationInfo("google", "id-token-1", "account-1", 0L, ""));
        waitUntil(() -> !callback.calls.isEmpty());

        assertEquals("[onError 7]", callback.calls.toString());
    }
}
