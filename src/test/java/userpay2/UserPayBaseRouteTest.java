package userpay2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.userpay.UserPayManager;

import com.cyvenor.tv.personal.service.UserMessengerService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;
import testutil.LoopbackServer;
import testutil.StandInStart;
import userpay.LoginObserver;

/**
 * A ticket use goes to the app's user messenger service, which answers the caller; two uses in a
 * row each get their own answer, and the app unbinds from the service after each.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPayBaseRouteTest {

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInStart.stop();
    }

    @Test
    public void twoTicketUsesEachGetTheirAnswerAndUnbind() throws Exception {
        StandInStart.start();
        Application app = RuntimeEnvironment.getApplication();
        // the system binds the action the manifest declares to the app's service
        Intent service = new Intent(app.getPackageName() + ".personal.service.USER_MESSENGER_SERVICE")
                .setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, UserMessengerService.class),
                Robolectric.buildService(UserMessengerService.class).create().get().onBind(service));
        List<String> answered = new CopyOnWriteArrayList<>();
        for (String video : new String[] {"11", "12"}) {
            // as the player's ticket dialog asks for it
            UserPayManager.getInstance().reportEvent(new LoginObserver() {
                @Override
                public void onSuccess(String couponId) {
                    answered.add(video);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg, String businessCode) {
                    answered.add(video);
                }
            }, video, null, "p", "");
        }
        LoopbackServer.waitUntil(() -> answered.containsAll(List.of("11", "12")));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
