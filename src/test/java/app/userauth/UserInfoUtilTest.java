/*
 * Sends the login broadcast for a user, reads the intents that Robolectric recorded on the
 * application's shadow, and checks the last one. It must carry the ticket extra and name the app's
 * own package.
 */
package app.userauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A login's result is broadcast with the user's ticket; it goes to this app's own package only.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilTest {

    @Test
    public void loginResultGoesToThisAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUuid("standin-user-1");
        user.setTicket("standin-ticket-1");
        UserInfoUtil.sendLoginBroadcast(app, user);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Earlier broadcasts may be recorded for the same application, so only the newest one is
        // checked.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("standin-ticket-1", result.getStringExtra("ticket"));
        // An intent that has a package set is delivered only to receivers in that package.
        assertEquals(app.getPackageName(), result.getPackage());
    }
}
