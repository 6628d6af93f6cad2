package com.altavio.allchampion.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altavio.allchampion.R;
import com.altavio.allchampion.ui.shop.product.ProductInfoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gamestandin.GameStandIn;
import testutil.Games;
import testutil.Screens;

/**
 * The shop from the home lists the stand-in's goods by type and by price; a product is exchanged
 * for gold, and exchanged again once the gold left is too little, which the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends Games {

    /** The product cell of the shop's first page that shows the name. */
    private static View product(ShopActivity shop, String name) {
        // Only the pager's first child is scanned, so products on later pages are never found.
        ViewGroup page = (ViewGroup) shop.viewPager.getChildAt(0);
        // The page is read as two rows of six cells each, and hidden cells are skipped.
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < 6; i++) {
                ViewGroup cell = (ViewGroup) ((ViewGroup) page.getChildAt(row)).getChildAt(i);
                if (cell.getVisibility() == View.VISIBLE && Screens.texts(cell).contains(name)) {
                    return cell;
                }
            }
        }
        // Null means the name is not on the first page, which the waits and asserts below rely on.
        return null;
    }

    /** A server in front of the stand-in that answers the shop navigation with no types. */
    private static HttpServer withoutTypes(String standIn) throws IOException {
        // Port 0 on the loopback address lets the system pick a free port, which is read back
        // later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = new URL(standIn + exchange.getRequestURI()).openStream()) {
                body = in.readAllBytes();
            }
            // Only the navigation answer is rewritten, with data.typeList replaced by an empty
            // array.
            if (exchange.getRequestURI().getPath().endsWith("shop/navigationList")) {
                JSONObject answer = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                answer.getJSONObject("data").put("typeList", new JSONArray());
                body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            // The whole body is buffered first, so its exact length can be sent in the headers.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void shopWithoutTypesListsGoodsByPrice() throws Exception {
        String standIn = System.getProperty(GameStandIn.PROPERTY);
        HttpServer server = withoutTypes(standIn);
        // Exceptions escaping the current thread are collected, so the assert below can show them
        // instead of losing them.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        System.setProperty(GameStandIn.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Games.signIn(true);
            ShopActivity shop = Games.click(Games.tile(Games.home(), 0, 2));
            waitUntil(() -> shop.selectRp.getChildCount() == 2);
            // The second select button lists the goods by price.
            shop.selectRp.getChildAt(1).performClick();
            waitUntil(() -> shop.viewPager.getChildCount() > 0 && product(shop, "Tea mug") != null);
            // With no types in the answer, no type buttons are added.
            assertEquals(0, shop.classRp.getChildCount());
            assertEquals("[]", crashes.toString());
        } finally {
            System.setProperty(GameStandIn.PROPERTY, standIn);
            Thread.currentThread().setUncaughtExceptionHandler(handler);
            server.stop(0);
        }
    }

    @Test
    public void goodsByTypeAndPriceThenExchangeUntilGoldRunsShort() throws Exception {
        Games.signIn(true);
        ShopActivity shop = Games.click(Games.tile(Games.home(), 0, 2));
        // The default listing shows Game pass but not Tea mug; after switching to the price
        // listing, the reverse holds.
        waitUntil(() -> shop.viewPager.getChildCount() > 0 && product(shop, "Game pass") != null);
        assertTrue(product(shop, "Tea mug") == null);
        waitUntil(() -> shop.selectRp.getChildCount() == 2);
        shop.selectRp.getChildAt(1).performClick();
        waitUntil(() -> product(shop, "Tea mug") != null);
        assertFalse(product(shop, "Game pass") != null);

        ProductInfoActivity info = Games.click(product(shop, "Film voucher"));
        // The product page shows its price of 250 gold.
        Screens.waitForText(info, "250金币");
        info.findViewById(R.id.btn1).performClick();
        waitUntil(() -> Games.dialogSays("兑换成功"));
        // Dismisses the success dialog before exchanging the same product again.
        ShadowDialog.getLatestDialog().dismiss();
        info.findViewById(R.id.btn1).performClick();
        // The second exchange is refused because the gold left is below the 250 price.
        waitUntil(() -> Games.dialogSays("你的金币不足"));
    }
}
