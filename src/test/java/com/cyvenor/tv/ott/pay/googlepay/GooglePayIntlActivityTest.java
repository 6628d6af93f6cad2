package com.cyvenor.tv.ott.pay.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.LoopbackServer.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.GooglePayManager;
import app.jumper.PageJumper;
import app.userpay.UserPayManager;
import standin.StandInServer;

/**
 * A signed-in user opens the pay page: it lists the server's VIP products priced through the store,
 * and buying one creates an order whose store flow can't start, which the page reports as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayIntlActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StandInServer.PROPERTY, StandInServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(StandInServer.PROPERTY);
    }

    @After
    public void signOut() {
        UserPayManager.getInstance().postUserInfoChange(null);
    }

    @Test
    public void listsProductsAndReportsTheUnpaidPurchase() throws Exception {
        UserInfo user = new UserInfo();
        user.setUuid("standin-user-1");
        user.setTicket("standin-ticket-1");
        UserPayManager.getInstance().postUserInfoChange(user);
        // as the boot does (AppStartup.finishBoot)
        GooglePayManager.getInstance().init();

        PageJumper.openPay(new PayJumperParams.PayJumperParamsBuilder().build());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GooglePayIntlActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(GooglePayIntlActivity.class, intent).setup().get();

        GooglePayVipListRecyclerview list = activity.findViewById(R.id.ott_pay_qrcode_vip_list_rlv);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.ott_pay_qrcode_vip_item_name);
        assertEquals("VIP 1 month", name.getText().toString());

        list.getChildAt(0).performClick();
        waitUntil(() -> activity.findViewById(R.id.ott_pay_fail_desc_tv) != null);
        TextView desc = activity.findViewById(R.id.ott_pay_fail_desc_tv);
        assertEquals("2,3", desc.getText().toString());
        assertTrue(StandInServer.get().served().contains("/client/order/orderCreate 200"));
    }
}
