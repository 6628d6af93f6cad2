/*
 * Drives the task center. start loads the task list and the background. takeGift and allTake claim
 * rewards, then refresh the user title, show the server's message in a popup and call start again
 * so the list reflects the claim. All requests run on the io scheduler and deliver their results
 * on the main thread.
 */
package com.altavio.allchampion.ui.task;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.entity.BaseResponse;
import com.altavio.allchampion.entity.TaskListInfoBean;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.AbstractRxPresenter;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskCenterPresenter extends AbstractRxPresenter implements TaskCenterContract.Presenter {
    private final TaskCenterContract.View view;

    public TaskCenterPresenter(TaskCenterContract.View view) {
        this.view = view;
        // The presenter registers itself at construction, so the view has it before start is
        // called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        MyApplication.getApiService().taskList(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, TaskListInfoBean>(this) {
                    @Override
                    public void success(TaskListInfoBean bean) {
                        view.showTaskList(bean);
                        // The response carries a relative path, so it is joined to the archive
                        // base URL.
                        view.setBackground(MyApplication.archiveUrl() + bean.getBgImgPath());
                    }
                });
    }

    @Override
    public void takeGift(String id) {
        // The reply is a plain message string handled in successForUpdate. The list is not edited
        // locally; start reloads it instead.
        MyApplication.getApiService().takeTaskGift(MyApplication.ACCOUNT, id, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                    @Override
                    public void successForUpdate(String message) {
                        // The title is refreshed so it picks up the reward. The popup then shows
                        // the server's text, and start reloads the list, which is the only way the
                        // claimed task's state changes on screen.
                        UserTitleRefresherManger.getInstance().refresh();
                        view.showDonePop(message);
                        start();
                    }
                });
    }

    @Override
    public void allTake() {
        MyApplication.getApiService().takeAllTaskGift(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseResponse, String>(this) {
                    @Override
                    public void successForUpdate(String message) {
                        UserTitleRefresherManger.getInstance().refresh();
                        // Same order as takeGift, but with the popup for taking all rewards.
                        view.showAllDonePop(message);
                        start();
                    }
                });
    }
}
