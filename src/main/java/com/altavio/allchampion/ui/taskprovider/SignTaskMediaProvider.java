/*
 * Reports a sign action for tasks and medals by calling the shared updateTaskAndMedal request with
 * the action name "sign".
 */
package com.altavio.allchampion.ui.taskprovider;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.ui.TaskAndMedalPresenter;

import io.reactivex.Flowable;

/**
 * Tasks and medals of the sign action.
 */
public enum SignTaskMediaProvider implements ITaskMediaHttpProvider {
    /**
     * The single constant gives one shared, stateless provider.
     */
    INSTANCE;

    @Override
    public Flowable<BaseJsonResponse<TaskAndMedalPresenter.TaskAndMedalBean>> updateTaskAndMedal(String account, String customerType) {
        return MyApplication.getApiService().updateTaskAndMedal(account, "sign", customerType);
    }
}
