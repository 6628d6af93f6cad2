/*
 * Holds a user's check-in history as a list of entries, each carrying only its check-in time as a
 * long.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 签到记录Bean类
 */
@Keep
public class CheckInRecordBean {
    /**
     * Stays null until set.
     */
    private List<CheckInBean> myCheckin;

    public List<CheckInBean> getMyCheckin() {
        return myCheckin;
    }

    public void setMyCheckin(List<CheckInBean> myCheckin) {
        this.myCheckin = myCheckin;
    }

    @Keep
    public static class CheckInBean {
        /**
         * 签到时间
         */
        public long checkDate;
    }
}
