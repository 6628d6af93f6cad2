/*
 * Reports a game action for tasks and medals by calling the shared updateTaskAndMedal request with
 * the action name "game".
 */
package com.altavio.allchampion.ui.taskprovider;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;

import io.reactivex.Flowable;

/**
 * Tasks and medals of the game action.
 */
public enum GameTaskMediaProvider implements ITaskMediaHttpProvider {
    /**
     * The single constant gives one shared, stateless provider.
     */
    INSTANCE;

    @Override
    public Flowable<BaseJsonResponse<TaskAndMedalPresenter.TaskAndMedalBean>> updateTaskAndMedal(String account, String customerType) {
        return MyApplication.getApiService().updateTaskAndMedal(account, "game", customerType);
    }
}
