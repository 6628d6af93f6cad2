/*
 * Pairs the home screen with its presenter. The View binds the home data and the user info, opens
 * intents through skipPage and shows or hides the tips mark through isShowTips. The Presenter
 * opens a page for a chosen FirstListBean and checks for message tips.
 */
package com.altavio.allchampion.ui.main.home;

import android.content.Intent;

import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.frame.MyBaseActivity;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

public interface HomeConstract {

    interface View extends BaseView<Presenter> {
        void bindHomeData(HomePageinfoResponse.HomePageBean bean);

        void bindUserInfo(HomePageinfoResponse.HomePageBean.UsersInfoDTOBean bean);

        void skipPage(Intent intent);

        MyBaseActivity getActivityContext();

        void isShowTips(boolean isShow);
    }

    interface Presenter extends BasePresenter {
        void skipNewPage(HomePageinfoResponse.HomePageBean.FirstListBean firstListBean);

        void checkMessageTips();
    }
}
