package app.billing;

import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.userpay.UserPayManager;
import standin.StandInServer;
import testutil.Recorder;

/**
 * A subscription bought earlier and not yet acknowledged is found when a user is signed in:
 * it is acknowledged with the store and sent to the pay server, whose refusal is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // StandInServer.PROPERTY is set from what start returns before any test runs.
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Clearing the property as well as stopping the server keeps this class's value out of
        // later tests in the same JVM.
        System.clearProperty(StandInServer.PROPERTY);
    }

    @After
    public void signOut() {
        // Removing the test purchases and posting a null user leaves the next test with no
        // subscription and no signed-in user.
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, null);
        UserPayManager.getInstance().postUserInfoChange(null);
    }

    @Test
    public void unacknowledgedSubscriptionIsAcknowledgedAndSentToServer() throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"o1\",\"purchaseToken\":\"tok1\",\"purchaseState\":0,"
                + "\"productId\":\"vip_month\"}", "sig");
        BillingClient.setTestPurchases(BillingClient.SkuType.SUBS, Collections.singletonList(purchase));
        UserInfo user = new UserInfo();
        user.setUuid("standin-user-1");
        user.setTicket("standin-ticket-1");
        // The user is posted and the listener set before init, so init finds a signed-in user and
        // its result reaches the recorder.
        UserPayManager.getInstance().postUserInfoChange(user);
        Recorder listener = new Recorder();
        GooglePayManager.getInstance().setPayListener(listener.as(PayListener.class));

        GooglePayManager.getInstance().init();
        // Waits until the listener has recorded onPayResult with 1 and 404; the 404 matches the
        // status the server's log shows for /notify/google below.
        waitUntil(() -> listener.calls.contains("onPayResult 1,404"));
        assertTrue(purchase.isAcknowledged());
        assertTrue(StandInServer.get().served().contains("/notify/google 404"));
    }
}
