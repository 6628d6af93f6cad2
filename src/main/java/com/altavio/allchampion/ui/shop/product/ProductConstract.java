/*
 * Pairs the product detail screen with its presenter. The View binds the detail with a VIP flag,
 * reports exchange success or failure, lists addresses or asks for a new one, and stores the
 * exchange id. It also takes the task and medal callbacks. The Presenter adds changeProduct to
 * TaskAndMedalPresenter.
 */
package com.altavio.allchampion.ui.shop.product;

import com.altavio.allchampion.entity.GoodDetailBean;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;

import java.util.List;

public interface ProductConstract {

    interface View extends BaseView<Presenter>, ITaskAndMedalView {
        void bindGoodDetail(GoodDetailBean result, boolean isVip);

        void changeSuccess(String msg, String type);

        void changeFail(String msg);

        void showAddressList(List<AddressBean> addressBean);

        void showAddAddress();

        void setExchangeId(String exchangeId);
    }

    /**
     * Loads one product and exchanges it for gold; exchanging counts for tasks.
     */
    abstract class Presenter extends TaskAndMedalPresenter {

        /**
         * Unlike the game result presenter, this one is given no ITaskMediaHttpProvider.
         */
        public Presenter(ITaskAndMedalView taskAndMedalView) {
            super(taskAndMedalView);
        }

        public abstract void changeProduct(String type);
    }
}
