package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

import com.cyvenor.tv.base.core.activity.tv.task.TaskType;

import java.util.List;

/**
 * The daily sign-in task as the sign-in page receives it in its jump params: texts, the days
 * signed so far, the award and calendar rows, and the event and task it belongs to. Kept from
 * shrinking so member names stay as they are.
 */
@Keep
public class DailyTaskBean {

    private String taskId;

    private TaskType taskType;

    private DailyTaskEventBean.Event event;

    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 活动名称
     */
    private String name;

    /**
     * 已签到天数
     */
    private int signedDay;

    /**
     * 今日是否已签到
     */
    private boolean todaySigned;

    private List<DailyTaskAwardBean> awardList;

    private List<DailyTaskCalenderBean> calenderList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public DailyTaskEventBean.Event getEvent() {
        return event;
    }

    public void setEvent(DailyTaskEventBean.Event event) {
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignedDay() {
        return signedDay;
    }

    public void setSignedDay(int signedDay) {
        this.signedDay = signedDay;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(boolean todaySigned) {
        this.todaySigned = todaySigned;
    }

    public List<DailyTaskAwardBean> getAwardList() {
        return awardList;
    }

    public void setAwardList(List<DailyTaskAwardBean> awardList) {
        this.awardList = awardList;
    }

    public List<DailyTaskCalenderBean> getCalenderList() {
        return calenderList;
    }

    public void setCalenderList(List<DailyTaskCalenderBean> calenderList) {
        this.calenderList = calenderList;
    }
}
