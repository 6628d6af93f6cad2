package com.altavio.allchampion.ui.order;

import android.graphics.Bitmap;

import com.altavio.allchampion.entity.GoodListBean;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

import java.util.List;

public interface OrderContract {

    interface OrderView extends BaseView<OrderPresenter> {
        void showProductList(List<GoodListBean.ProductListBean> productList);

        void showProgress();

        void showQrCode(Bitmap bitmap);

        void showWaitProgress();

        void skipOrderDone(String imagePath);

        void setBackgroundImg(String url);
    }

    /**
     * Loads the products for sale; for the one chosen, makes an order and the pay code to scan,
     * then waits for the payment.
     */
    interface OrderPresenter extends BasePresenter {
        void loadQrcode(String productCode);

        void parseNewQrcode(String ticket);
    }
}
