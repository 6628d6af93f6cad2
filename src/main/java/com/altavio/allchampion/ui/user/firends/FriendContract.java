/*
 * Pairs the friends screen with its presenter. The View shows the suggested friends, the friend
 * ranking, the user row at the bottom, the popup after a successful add and the background. It
 * also takes the task and medal callbacks. The Presenter adds addFriends to TaskAndMedalPresenter.
 */
package com.altavio.allchampion.ui.user.firends;

import com.altavio.allchampion.entity.FirendsRankListBean;
import com.altavio.allchampion.entity.NewFirendBean;
import com.altavio.allchampion.ui.BaseView;
import com.altavio.allchampion.ui.ITaskAndMedalView;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;

import java.util.List;

public interface FriendContract {

    interface View extends BaseView<Presenter>, ITaskAndMedalView {
        void showNewFriends(List<NewFirendBean> list);

        void showFriendsList(FirendsRankListBean firendRankBean);

        void bindBottomUser(FirendsRankListBean.UserRankBean vip1users);

        void popAddSueecss();

        void setBackgroundImg(String path);
    }

    /**
     * Loads the friend ranking and the suggested friends, and adds friends; adding counts for
     * tasks.
     */
    abstract class Presenter extends TaskAndMedalPresenter {

        public Presenter(ITaskAndMedalView taskAndMedalView) {
            super(taskAndMedalView);
        }

        /**
         * Takes the ids as one string rather than as a list.
         */
        public abstract void addFriends(String ids);
    }
}
