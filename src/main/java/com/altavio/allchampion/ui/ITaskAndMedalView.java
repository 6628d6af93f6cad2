package com.altavio.allchampion.ui;

import java.util.List;

/**
 * Screen that shows the rewards of finished tasks and the medals newly won.
 */
public interface ITaskAndMedalView {

    void showTaskPop(List<String> aicoinList);

    void showMedialPop(List<TaskAndMedalPresenter.MediaBean> aicoinList);

    void setTaskAndMedalPresenter(TaskAndMedalPresenter presenter);
}
