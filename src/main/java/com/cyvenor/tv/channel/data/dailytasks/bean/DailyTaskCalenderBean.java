/*
 * Models one cell of a check-in calendar: its day index, one of four display states, an image URL
 * and a gift-collected flag. The state is a plain int taken from the State constants, so callers
 * compare it with those values.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

@Keep
public class DailyTaskCalenderBean {
    /**
     * An instance built with the no-argument constructor reports state 0, which is StateNormal.
     */
    public static final int StateNormal = 0;
    public static final int StateSigned = 1;
    public static final int StateUnSigned = 2;
    public static final int StateCurrent = 3;

    /**
     * 日期
     */
    private int dayIndex;

    /**
     * 类型
     * 已签、未签、当天
     */
    private int state;

    /**
     * 图片Url
     */
    private String imageUrl;

    /**
     * 是否领取，只在已签状态中有用
     */
    private boolean gotGift;

    public DailyTaskCalenderBean() {
    }

    /**
     * Sets every field at once; per the field note, gotGift only matters when state is
     * StateSigned.
     */
    public DailyTaskCalenderBean(int dayIndex, int state, String imageUrl, boolean gotGift) {
        this.dayIndex = dayIndex;
        this.state = state;
        this.imageUrl = imageUrl;
        this.gotGift = gotGift;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public int getState() {
        return state;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isGotGift() {
        return gotGift;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGotGift(boolean gotGift) {
        this.gotGift = gotGift;
    }

    @Override
    public String toString() {
        return "DailyTaskCalenderBean{" +
                "dayIndex=" + dayIndex +
                ", state=" + state +
                ", imageUrl='" + imageUrl + '\'' +
                ", gotGift=" + gotGift +
                '}';
    }
}
