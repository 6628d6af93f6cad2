package com.altavio.allchampion.ui.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.LoopbackServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import com.altavio.allchampion.R;
import com.altavio.allchampion.ui.shop.product.ProductInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        ViewGroup page = (ViewGroup) shop.viewPager.getChildAt(0);
        for (int row = 0; row < 2; row++) {
            for (int i = 0; i < 6; i++) {
                ViewGroup cell = (ViewGroup) ((ViewGroup) page.getChildAt(row)).getChildAt(i);
                if (cell.getVisibility() == View.VISIBLE && Screens.texts(cell).contains(name)) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void goodsByTypeAndPriceThenExchangeUntilGoldRunsShort() throws Exception {
        Games.signIn(true);
        ShopActivity shop = Games.click(Games.tile(Games.home(), 0, 2));
        waitUntil(() -> shop.viewPager.getChildCount() > 0 && product(shop, "Game pass") != null);
        assertTrue(product(shop, "Tea mug") == null);
        waitUntil(() -> shop.selectRp.getChildCount() == 2);
        shop.selectRp.getChildAt(1).performClick();
        waitUntil(() -> product(shop, "Tea mug") != null);
        assertFalse(product(shop, "Game pass") != null);

        ProductInfoActivity info = Games.click(product(shop, "Film voucher"));
        Screens.waitForText(info, "250金币");
        info.findViewById(R.id.btn1).performClick();
        waitUntil(() -> Games.dialogSays("兑换成功"));
        ShadowDialog.getLatestDialog().dismiss();
        info.findViewById(R.id.btn1).performClick();
        waitUntil(() -> Games.dialogSays("你的金币不足"));
    }
}
