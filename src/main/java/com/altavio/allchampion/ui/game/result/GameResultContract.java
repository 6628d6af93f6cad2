/*
 * Defines the game result screen's contract. The View sets the title, the ad list and the
 * background URL, and it also takes the task and medal callbacks of ITaskAndMedalView. The
 * Presenter passes that view and an ITaskMediaHttpProvider on to TaskAndMedalPresenter.
 */
package com.altavio.allchampion.ui.game.result;

import com.altavio.allchampion.entity.HomePageinfoResponse;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;

import java.util.List;

public interface GameResultContract {

    interface View extends BaseView<Presenter>, ITaskAndMedalView {
        void setResultTitle(CharSequence sequence);

        void setAdContent(List<HomePageinfoResponse.HomePageBean.FirstListBean> list);

        void setBackground(String url);
    }

    /**
     * Result of a round: a finished round counts for tasks and medals.
     */
    abstract class Presenter extends TaskAndMedalPresenter {

        /**
         * The provider chosen here decides which action the finished round is reported as.
         */
        public Presenter(ITaskAndMedalView taskAndMedalView, ITaskMediaHttpProvider provider) {
            super(taskAndMedalView, provider);
        }
    }
}
