/*
 * Describes one day's reward slot in the daily check-in: picture, remaining count, day number,
 * whether that day is signed and whether the reward was collected, plus gift flag and gain way
 * strings. All state lives in plain fields with paired getters and setters, so any caller can
 * change any value after construction.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

@Keep
public class DailyTaskAwardBean {
    /**
     * 图片url
     */
    private String imgUrl;
    /**
     * 剩余数量
     */
    private int numbs;
    /**
     * 第几天
     */
    private int day;
    /**
     * 是否已经签到
     */
    private boolean signed;
    /**
     * 是否领取
     */
    private boolean gotten;

    private String giftFlag;

    private String gainWay;

    public DailyTaskAwardBean() {
    }

    /**
     * Fills four fields only; gotten starts false, and giftFlag and gainWay stay null until their
     * setters run.
     */
    public DailyTaskAwardBean(String imgUrl, int numbs, int day, boolean signed) {
        this.imgUrl = imgUrl;
        this.numbs = numbs;
        this.day = day;
        this.signed = signed;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNumbs() {
        return numbs;
    }

    public int getDay() {
        return day;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isGotten() {
        return gotten;
    }

    public void setGotten(boolean gotten) {
        this.gotten = gotten;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNumbs(int numbs) {
        this.numbs = numbs;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(String giftFlag) {
        this.giftFlag = giftFlag;
    }

    public String getGainWay() {
        return gainWay;
    }

    public void setGainWay(String gainWay) {
        this.gainWay = gainWay;
    }

    /**
     * Prints day, numbs, signed and gotten only; imgUrl, giftFlag and gainWay are left out.
     */
    @Override
    public String toString() {
        return "DailyTaskAwardBean{" +
                "day=" + day +
                ", numbs=" + numbs +
                ", signed=" + signed +
                ", gotten=" + gotten +
                '}';
    }
}
