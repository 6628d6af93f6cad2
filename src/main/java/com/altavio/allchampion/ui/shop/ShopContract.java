/*
 * Pairs the shop screen with its presenter. The presenter loads the class list and the select list
 * as DrawableWrap items, the products for an id, the product log lines and the user info for the
 * title. The View shows each of these and opens a product's detail through skipProductDetial.
 */
package com.altavio.allchampion.ui.shop;

import android.content.Context;

import com.altavio.allchampion.entity.GoodBean;
import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

import java.util.List;

public interface ShopContract {

    interface ShopView extends BaseView<ShopPresenter> {
        void showProducts(List<GoodBean.GoodsBean> goodsList);

        void showProductClass(List<com.altavio.allchampion.ui.shop.ShopPresenter.DrawableWrap> drawableList);

        void showSelectList(List<com.altavio.allchampion.ui.shop.ShopPresenter.DrawableWrap> drawableList);

        void showProductLogs(List<String> productLog);

        void showTitleUserInfo(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean usersInfoDTO);

        void setBackGround(String backgroundImg);

        void skipProductDetial(String default_key);

        Context getViewContext();
    }

    /**
     * Loads the shop's navigation (product types and price ranges) and the products of the one
     * chosen.
     */
    interface ShopPresenter extends BasePresenter {
        /**
         * isClass tells whether the id comes from the class list or from the select list.
         */
        void loadProductList(int id, boolean isClass);

        void loadClassLst();

        void loadSelectList();

        void loadProductLogs();

        void exchangeProduct();
    }
}
