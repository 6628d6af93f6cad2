package com.cyvenor.tv.channel.manager;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.core.activity.tv.task.TaskType;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.activity.DailyTaskActivity;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskBean;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskEventBean;
import com.cyvenor.tv.channel.data.dailytasks.params.DailyTaskParams;
import com.cyvenor.tv.channel.data.dailytasks.request.DailyTaskRequest;

import java.util.HashSet;
import java.util.Set;

import app.util2.AppContextHolder;
import log.Logger;

/**
 * Runs the daily tasks. handleEvent fetches the task of a sign-in event and shows it on the daily
 * task page, or refreshes that page when it is open. A task whose result was shown is finished
 * and is not shown again in this process.
 */
public enum TaskManager {
    INSTANCE;

    private static final String TAG = "TaskManager";

    private final Set<TaskType> finishedTasks = new HashSet<>();

    public void handleEvent(final DailyTaskEventBean.Event event) {
        if (event == null) {
            Logger.error(TAG, "handleEvent event is null");
            return;
        }
        new DailyTaskRequest(new ResponseCallback<DailyTaskBean>() {
            @Override
            public void onSuccess(NetworkResult<DailyTaskBean> result) {
                DailyTaskBean task = result == null ? null : result.getData();
                if (task == null) {
                    Logger.error(TAG, "handleEvent no task for " + event.getConfKey());
                    return;
                }
                if (task.getTaskType() != null && finishedTasks.contains(task.getTaskType())) {
                    return;
                }
                task.setEvent(event);
                showTask(task);
            }

            @Override
            public void onFailure(ErrorObject error, String msg) {
                Logger.error(TAG, "handleEvent onFailure : " + msg);
            }
        }, new DailyTaskParams(event.getConfKey(), event.getAttach())).execute();
    }

    /**
     * The pages of the task have closed; a login made there comes back through handleEvent.
     */
    public void handleTask(TaskType taskType) {
        Logger.info(TAG, "handleTask " + taskType);
    }

    public void notifyTaskFinished(TaskType taskType) {
        if (taskType != null) {
            finishedTasks.add(taskType);
        }
    }

    private void showTask(DailyTaskBean task) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DailyTaskActivity.class);
        intent.putExtra("page_jump_params", JSON.toJSONString(task));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
