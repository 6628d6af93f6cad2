/*
 * Lottery screen contract: the view shows prizes, highlights a cell, reports a win or a loss at an
 * index and sets the background, and the presenter adds startPlay on top of the task and medal
 * presenter.
 */
package com.altavio.allchampion.ui.lottery;

import com.altavio.allchampion.entity.GiftListBean;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;

public interface LotteryContract {
    interface View extends BaseView<Presenter> {
        //中奖
        void popWin(String msg, int idx);

        //卡片，produt
        void showProducts(GiftListBean bean);

        // 指针显示选中
        void showCheckBorder(int idx, int drawable);
        /**
         * Upper bound for the indices passed to showCheckBorder, popWin and popFail.
         */
        int productSize();
        //未中奖
        void popFail(String msg, int idx);
        void setBackground(String url);
    }

    abstract class Presenter extends TaskAndMedalPresenter {

        public Presenter(ITaskAndMedalView iTasksAndMedalsView) {
            super(iTasksAndMedalsView);
        }

        public Presenter(ITaskAndMedalView iTasksAndMedalsView, ITaskMediaHttpProvider ITaskMediaHttpProvider) {
            super(iTasksAndMedalsView, ITaskMediaHttpProvider);
        }
        /**
         * Package-private, so only presenters in this package can implement it.
         */
        abstract void startPlay();
    }
}
