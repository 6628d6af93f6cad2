/*
 * Describes a gift handed out by check-in: its name, flag, type, icon, how the user claims it, a
 * jump URL, stock count, consecutive-day number and an add time. The claim route is a free string
 * matched against the three GAIN_WAY constants, and any other value matches none of them. Every
 * field is plain mutable state with a getter and setter.
 */
package com.cyvenor.tv.channel.data.dailytasks.bean;

import android.support.annotation.Keep;

// 获奖信息类
@Keep
public class GiftDetail {

    /**
     * 获得奖励的方式
     * 跳转活动H5界面
     */
    public static final String GAIN_WAY_JUMP = "jump";

    /**
     * 获得奖励的方式
     * 正常显示
     */
    public static final String GAIN_WAY_TIP = "normal";

    /**
     * 获得奖励的方式
     * 输入手机号
     */
    public static final String GAIN_WAY_PHONE = "phone";

    private String giftName;
    private String giftFlag;
    private String giftType;
    private String giftIcon;
    /**
     * Expected to equal GAIN_WAY_JUMP, GAIN_WAY_TIP or GAIN_WAY_PHONE; compare with equals, since
     * null or unknown values match none.
     */
    private String gainWay;
    private String jumpUrl;
    /**
     * Reads 0 until set, the same as a real stock of zero.
     */
    private int stockNum;
    private int serialDay;
    /**
     * Kept as a long, like checkDate in CheckInRecordBean, and reads 0 until set.
     */
    private long addTime;

    public String getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(String giftFlag) {
        this.giftFlag = giftFlag;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getSerialDay() {
        return serialDay;
    }

    public void setSerialDay(int serialDay) {
        this.serialDay = serialDay;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getGainWay() {
        return gainWay;
    }

    public void setGainWay(String gainWay) {
        this.gainWay = gainWay;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
