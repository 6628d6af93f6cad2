package com.altavio.allchampion.ui.taskprovider;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;

import io.reactivex.Flowable;

/**
 * Request that reports the tasks finished and the medals won by one kind of action (a game, a
 * draw, a sign-in).
 */
public interface ITaskMediaHttpProvider {

    Flowable<BaseJsonResponse<TaskAndMedalPresenter.TaskAndMedalBean>> updateTaskAndMedal(String account, String customerType);
}
