/*
 * Holds the reply to a check-in request: a string state code, an int gift status and the details
 * of the gift awarded. State codes are strings, so they must be compared with equals against the
 * SIGN_IN and STATE constants, while gift status is compared as an int.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

/**
 * 每日签到签到接口返回信息类
 * 返回信息包括：总信息、具体详细的某一种赠品的信息
 */
@Keep
public class DailyTaskSignResultBean {
    /**
     * 签到成功
     */
    public static final String SIGN_IN_SUCCESS = "1";
    /**
     * 签到失败（用户签过）
     */
    public static final String SIGN_IN_FAILED_USER_SIGNED = "2";
    /**
     * 签到失败（设备签过）
     */
    public static final String SIGN_IN_FAILED_MAC_SIGNED = "3";
    /**
     * 未开始
     */
    public static final String STATE_NOT_START = "10";
    /**
     * 已结束
     */
    public static final String STATE_FINISHED = "11";
    /**
     * 签到失败
     */
    public static final String SIGN_IN_FAILED = "99";

    /**
     * 赠品领取成功
     */
    public static int GIFT_STATE_SUCCESS = 1;
    /**
     * 赠品已领取
     */
    public static int GIFT_STATE_ALREADY_GET = 0;
    /**
     * 赠品已发完
     */
    public static int GIFT_STATE_SOLD_OUT = 2;

    /**
     * 签到状态
     * 1-签到成功
     * 2-用户已签到
     * 3-设备已签到
     * 10-活动未开始
     * 11-活动已结束
     */
    private String state;
    /**
     * 赠品状态
     * 1-领取成功
     * 0-赠品已领取
     * 2-赠品已发完
     */
    private int gift;

    /**
     * Gift specifics; stays null unless set.
     */
    private GiftDetail giftDetail;

    /**
     * A bean whose gift was never set returns 0, which equals GIFT_STATE_ALREADY_GET.
     */
    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public GiftDetail getGiftDetail() {
        return giftDetail;
    }

    public void setGiftDetail(GiftDetail giftDetail) {
        this.giftDetail = giftDetail;
    }

    /**
     * Null until set, and null matches none of the state constants.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
