package com.altavio.allchampion.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.frame.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * The order page from the home lists the products for the user's pay state and shows the pay
 * code of an order, which stays unpaid while it is polled; once the test's own call pays the
 * order, the poll sees it, the game server confirms it and the success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends Games {

    private static long served(String path) {
        return GameStandIn.get().served().stream().filter(s -> s.startsWith(path)).count();
    }

    @Test
    public void productsAndCodeStayUnpaidUntilTheTestPays() throws Exception {
        Games.signIn(true);
        OrderActivity order = Games.click(Games.tile(Games.home(), 3, 0));
        waitUntil(() -> order.codeIv.getDrawable() != null && served("/pay/order/pollPayCode") >= 2);

        assertEquals(3, order.radioGroup.getChildCount());
        assertEquals("First charge pack", ((TextView) ((ViewGroup) order.radioGroup.getChildAt(0)).getChildAt(2)).getText());
        assertTrue(GameStandIn.get().served().stream().anyMatch(s -> s.startsWith("/order/productList?account=standin-user-1&firstCharge=0")));
        assertEquals(0, served("/order/status"));
        assertNull(Screens.nextStarted());

        // the page asks a code for each order it makes (its first product is chosen twice): all are paid
        GameStandIn.get().served().stream().filter(s -> s.startsWith("/pay/order/payCode"))
                .forEach(code -> GameStandIn.get().setPaid(code.replaceAll(".*orderNo=([^&]*).*", "$1")));
        PaySuccessActivity done = Games.next();
        assertNotNull(done);
        assertEquals(MyApplication.archiveUrl() + "/img/pay_done.png", done.getIntent().getStringExtra("default_key"));
    }
}
