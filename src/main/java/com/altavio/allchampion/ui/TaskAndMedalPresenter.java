/*
 * Base presenter that, after an action, asks a provider for the tasks and medals the action
 * completed and passes any non-empty results to the view. The provider only builds the request.
 * updateTask subscribes to it on the io scheduler and handles the answer on the main thread. It
 * also hands the request to this presenter through HttpRxCallback, so the request is cancelled
 * together with the presenter. The constructor binds the view to this presenter so the view can
 * call back into it.
 */
package com.altavio.allchampion.ui;

import com.altavio.allchampion.entity.BaseJsonResponse;
import com.altavio.allchampion.frame.MyApplication;
import com.altavio.allchampion.http.HttpRxCallback;
import com.altavio.allchampion.ui.taskprovider.ITaskMediaHttpProvider;
import com.altavio.allchampion.util.UserTitleRefresherManger;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of a screen whose actions count for tasks and medals: updateTask asks the server what
 * the last action finished and hands the rewards to the view. Without a provider it asks about
 * every kind of task.
 */
public abstract class TaskAndMedalPresenter extends AbstractRxPresenter {
    private final ITaskAndMedalView taskAndMedalView;
    private final ITaskMediaHttpProvider provider;

    public TaskAndMedalPresenter(ITaskAndMedalView taskAndMedalView) {
        // The default provider sends taskType null, and Retrofit drops a null @Query, so the
        // request asks without naming a task type.
        this(taskAndMedalView, (account, customerType) ->
                MyApplication.getApiService().updateTaskAndMedal(account, null, customerType));
    }

    public TaskAndMedalPresenter(ITaskAndMedalView taskAndMedalView, ITaskMediaHttpProvider provider) {
        this.taskAndMedalView = taskAndMedalView;
        this.provider = provider;
        // Runs inside the constructor, so if the view calls back at once, fields of a subclass are
        // not yet assigned.
        taskAndMedalView.setTaskAndMedalPresenter(this);
    }

    public void updateTask() {
        // Reads ACCOUNT and CUSTORMERTYPE at call time, so each update uses their current values.
        // onTerminateDetach drops the chain's references to the callback once the stream ends.
        provider.updateTaskAndMedal(MyApplication.ACCOUNT, MyApplication.CUSTORMERTYPE)
                .onTerminateDetach()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxCallback<BaseJsonResponse, TaskAndMedalBean>(this) {
                    @Override
                    public void success(TaskAndMedalBean bean) {
                        // A successful answer can come without data; a null bean shows nothing.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getTaskList() != null && bean.getTaskList().size() > 0) {
                            // The title is refreshed only when a task finished, before its pop is
                            // shown.
                            UserTitleRefresherManger.getInstance().refresh();
                            taskAndMedalView.showTaskPop(bean.getTaskList());
                        }
                        // Checked separately from the tasks, so one answer can show both pops.
                        if (bean.getMedalList() != null && bean.getMedalList().size() > 0) {
                            taskAndMedalView.showMedialPop(bean.getMedalList());
                        }
                    }
                });
    }

    /**
     * What an action finished: one reward text per task, and the medals won.
     */
    public static class TaskAndMedalBean {
        private List<String> taskList;
        private List<MediaBean> medalList;

        public List<String> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<String> taskList) {
            this.taskList = taskList;
        }

        public List<MediaBean> getMedalList() {
            return medalList;
        }

        public void setMedalList(List<MediaBean> medalList) {
            this.medalList = medalList;
        }
    }

    /**
     * A medal won: its name and image.
     */
    public static class MediaBean {
        private String name;
        private String imgPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
