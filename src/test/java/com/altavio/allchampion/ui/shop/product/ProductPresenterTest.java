package com.altavio.allchampion.ui.shop.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testutil.LoopbackServer.waitUntil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.LoopbackServer;
import testutil.Recorder;

/**
 * A product is exchanged for gold: a VIP whose gold is short of the VIP price is refused without a
 * request, while a single-type exchange goes to the server, whose answer the screen gets.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {

    private static LoopbackServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LoopbackServer.forGames();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void shortGoldIsRefusedLocallyAndSingleExchangeGoesToServer() throws Exception {
        server.answers.put("/user/titleInfo", "{\"resultCode\":\"0000\",\"data\":{\"usersInfoDTO\":{\"vip\":\"VIP\",\"gold\":\"100\"}}}");
        server.answers.put("/shop/productInfo", "{\"resultCode\":\"0000\",\"data\":{\"goodsInfos\":{\"goodGold\":\"50\","
                + "\"vipGoodGold\":\"300\",\"propertyType\":\"2\"}}}");
        server.answers.put("/shop/exchangeProduct", "{\"resultCode\":\"0000\",\"data\":\"ex7\"}");
        Recorder view = new Recorder();
        ProductPresenter presenter = new ProductPresenter(view.as(ProductConstract.View.class), 5);
        presenter.start();
        waitUntil(() -> presenter.goodDetailBean != null);

        presenter.changeProduct(ProductInfoActivity.GOLD_TYPE);
        assertEquals("changeFail 你的金币不足", view.calls.get(view.calls.size() - 1));
        assertFalse(server.queries.containsKey("/shop/exchangeProduct"));
        presenter.changeProduct(ProductInfoActivity.SINGLE_TYPE);
        waitUntil(() -> view.calls.contains("changeSuccess ex7"));
    }
}
