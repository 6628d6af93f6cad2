package com.altavio.allchampion.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.frame.MyApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.LoopbackServer;
import testutil.Recorder;

/**
 * The order screen lists the products for the user's pay state, makes an order and its pay code
 * and polls it; once the code is paid and the game server confirms the order, the success page
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static LoopbackServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        server.answers.clear();
        server.queries.clear();
        MyApplication.ACCOUNT = "u1";
        MyApplication.CUSTORMERTYPE = "1";
        server.answers.put("/order/productList", "{\"resultCode\":\"0000\",\"data\":{\"payResultImgPath\":\"/done.png\","
                + "\"productList\":[{\"productId\":\"p1\",\"productAmout\":\"9.9\",\"productName\":\"Month\",\"isRecommend\":\"TRUE\"}]}}");
        server.answers.put("/order/create", "{\"resultCode\":\"0000\",\"data\":\"ord1\"}");
        server.answers.put("/pay/order/payCode", "{\"err\":0,\"msg\":{\"url\":\"http://pay/q1\",\"qrcode\":\"q1\"}}");
    }

    // Retrofit hands poll answers to the main thread only on a device: drive the presenter here
    @Test
    public void paidCodeAndConfirmedOrderOpenSuccessPage() throws Exception {
        server.answers.put("/pay/user/payInfo", "{\"data\":{\"first_recharge_time\":\"\",\"vip_end_days\":3}}");
        server.answers.put("/pay/order/pollPayCode", "{\"data\":{\"buy_info\":{\"buy_status\":1}}}");
        server.answers.put("/order/status", "{\"resultCode\":\"0000\",\"data\":\"success\"}");
        MyApplication.getDeviceParams(RuntimeEnvironment.getApplication());
        Recorder view = new Recorder();
        new OrderPresenter(view.as(OrderContract.OrderView.class)).start();
        waitUntil(() -> view.calls.contains("skipOrderDone /done.png"));

        assertTrue(server.queries.get("/order/productList"), server.queries.get("/order/productList").contains("firstCharge=0&openServer=1"));
        assertTrue(server.queries.get("/pay/order/payCode"), server.queries.get("/pay/order/payCode").contains("orderNo=ord1"));
        assertTrue(server.queries.get("/order/status"), server.queries.get("/order/status").contains("orderNum=ord1"));
    }

    @Test
    public void productsAndPayCodeShowAndUnpaidCodeIsPolledAgain() throws Exception {
        server.answers.put("/pay/user/payInfo", "{\"data\":{\"first_recharge_time\":\"2020-01-01\",\"vip_end_days\":0}}");
        server.answers.put("/pay/order/pollPayCode", "{\"data\":{\"buy_info\":{\"buy_status\":0}}}");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitUntil(() -> server.queries.containsKey("/pay/order/pollPayCode"));
        server.queries.remove("/pay/order/pollPayCode");
        waitUntil(() -> server.queries.containsKey("/pay/order/pollPayCode"));

        assertNotNull(activity.codeIv.getDrawable());
        assertEquals("Month", ((TextView) ((ViewGroup) activity.radioGroup.getChildAt(0)).getChildAt(2)).getText());
        assertTrue(server.queries.get("/order/productList"), server.queries.get("/order/productList").contains("firstCharge=1&openServer=0"));
        assertTrue(!server.queries.containsKey("/order/status"));
        activity.finish();
    }
}
