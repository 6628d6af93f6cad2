package app.userorder;

import android.app.Activity;

import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.jump.JumperUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.jump4.PageJumpParams;
import standin.StandInServer;
import testutil.Screens;
import testutil.StandInStart;

/**
 * The purchase records page of a logged-in user asks the pay centre for the user's orders (after
 * the client address) and lists each order's product, price, channel and time.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPurchaseRecordsTest {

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

    @Test
    public void recordsPageListsTheUsersOrders() throws Exception {
        UserInfo user = new UserInfo();
        user.setUuid("standin-user-1");
        user.setTicket("standin-ticket-1");
        // The user is saved before the page opens, so that the page finds a logged-in user.
        AllUserInfoDao.getInstance().updateUserInfo(user);

        // Screens.openBy runs the jump and yields the activity it opened, whose views are then
        // searched for text.
        Activity activity = Screens.openBy(() -> JumperUtil.gotoUserPurchase(new PageJumpParams(), RuntimeEnvironment.getApplication()));
        // Product, price, channel and time are waited for one by one, since the list fills only
        // after the pay centre answers.
        Screens.waitForText(activity, "VIP 1 month");
        Screens.waitForText(activity, "USD 4.99");
        Screens.waitForText(activity, "Google Play");
        Screens.waitForText(activity, "2026-12-01 10:00:00");
    }
}
