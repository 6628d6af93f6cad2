package com.altavio.allchampion.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altavio.allchampion.frame.MyApplication;
import com.sun.net.httpserver.HttpServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.LoopbackServer;
import testutil.Screens;

/**
 * The order page from the home lists the products for the user's pay state, one card each with its
 * price, name and description apart, and shows the pay code of the focused product's order (DOWN
 * moves to the next), which stays unpaid while it is polled; once the test's own call pays the
 * order, the poll sees it, the game server confirms it and the success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land")
public class OrderActivityTest extends Games {

    private static long served(String path) {
        return GameStandIn.get().served().stream().filter(s -> s.startsWith(path)).count();
    }

    /** The text of the QR code the page shows. */
    private static String qr(OrderActivity order) {
        Bitmap b = ((BitmapDrawable) order.codeIv.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }

    /** The card's texts and the card itself lie each below the one before, none of them empty. */
    private static void assertStacked(View... views) {
        for (int i = 0; i < views.length; i++) {
            assertTrue(views[i].getWidth() > 0 && views[i].getHeight() > 0);
            assertTrue(i == 0 || views[i].getTop() >= views[i - 1].getBottom());
        }
    }

    /** A server in front of the stand-in that answers the path with the answer. */
    private static HttpServer answering(String standIn, String path, String answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            if (!exchange.getRequestURI().getPath().endsWith(path)) {
                try (InputStream in = new URL(standIn + exchange.getRequestURI()).openStream()) {
                    body = in.readAllBytes();
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Opens the order page with the server's path answering the answer; its spinner goes away. */
    private static OrderActivity openFailing(String path, String answer) throws Exception {
        String standIn = System.getProperty(GameStandIn.PROPERTY);
        HttpServer server = answering(standIn, path, answer);
        System.setProperty(GameStandIn.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Games.signIn(true);
            OrderActivity order = Games.click(Games.tile(Games.home(), 3, 0));
            waitUntil(() -> order.radioGroup.getChildCount() > 0 && order.codeProgress.getVisibility() == View.GONE);
            return order;
        } finally {
            System.setProperty(GameStandIn.PROPERTY, standIn);
            server.stop(0);
        }
    }

    @Test
    public void orderNotCreatedHidesTheSpinnerAndSaysSo() throws Exception {
        openFailing("order/create", LoopbackServer.NOT_FOUND);
        assertTrue(Games.dialogSays("本地订单未创建成功"));
    }

    @Test
    public void payCodeRefusedHidesTheSpinner() throws Exception {
        OrderActivity order = openFailing("pay/order/payCode", "{\"err\":1}");
        assertNull(((BitmapDrawable) order.codeIv.getDrawable()).getBitmap());
    }

    @Test
    public void productsAndCodeStayUnpaidUntilTheTestPays() throws Exception {
        Games.signIn(true);
        OrderActivity order = Games.click(Games.tile(Games.home(), 3, 0));
        waitUntil(() -> order.codeIv.getDrawable() != null && served("/pay/order/pollPayCode") >= 2);

        assertEquals(3, order.radioGroup.getChildCount());
        assertEquals("First charge pack", ((TextView) ((ViewGroup) order.radioGroup.getChildAt(0)).getChildAt(2)).getText());
        assertStacked(order.radioGroup.getChildAt(0), order.radioGroup.getChildAt(1), order.radioGroup.getChildAt(2));
        for (int i = 0; i < 3; i++) {
            ViewGroup card = (ViewGroup) order.radioGroup.getChildAt(i);
            assertStacked(card.getChildAt(1), card.getChildAt(2), card.getChildAt(3));
            assertEquals(i == 0, card.hasFocus());
        }
        // DOWN moves to the second and third product, each with its own order's code
        for (String product : new String[] {"gp2", "gp3"}) {
            Screens.move(order, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
            waitUntil(() -> GameStandIn.get().served().stream().anyMatch(s -> s.contains("productId=" + product + "&")));
            String orderNo = GameStandIn.get().served().stream().filter(s -> s.contains("productId=" + product + "&"))
                    .findFirst().get().replaceAll(".*orderNo=([^&]*).*", "$1");
            waitUntil(() -> qr(order).endsWith("qrcode=qr" + orderNo));
        }
        assertTrue(order.radioGroup.getChildAt(2).hasFocus());
        waitUntil(() -> served("/pay/order/pollPayCode") >= 3);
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
