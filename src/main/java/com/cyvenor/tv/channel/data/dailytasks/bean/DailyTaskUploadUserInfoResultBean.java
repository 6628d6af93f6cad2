package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

/**
 * Answer to the phone upload of a daily task: res "1" when the number was taken, and the task
 * state (as in DailyTaskSignResultBean, "10" not started, "11" ended).
 */
@Keep
public class DailyTaskUploadUserInfoResultBean {

    private String res;

    private String state;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
