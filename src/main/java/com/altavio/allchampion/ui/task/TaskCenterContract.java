package com.altavio.allchampion.ui.task;

import com.altavio.allchampion.entity.TaskListInfoBean;
import com.altavio.allchampion.ui.BasePresenter;
import com.altavio.allchampion.ui.BaseView;

public interface TaskCenterContract {

    interface View extends BaseView<Presenter> {
        void showTaskList(TaskListInfoBean taskListInfoBean);

        void showDonePop(String score);

        void showAllDonePop(String score);

        void setBackground(String homeBackgroundImg);
    }

    /**
     * Loads the task list and takes the rewards of finished tasks, one (takeGift) or all (allTake).
     */
    interface Presenter extends BasePresenter {
        void takeGift(String id);

        void allTake();
    }
}
