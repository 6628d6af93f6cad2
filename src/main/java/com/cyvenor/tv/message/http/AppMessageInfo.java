/*
 * Holds one message entry from the app-message response, with getters that derive display values
 * from the raw fields. getRatio parses the size string, and canShow depends on that parse
 * succeeding. getPosX and getPosY turn the integer positions into fractions. getId and getExtInfo
 * both build keys from the id and the order. isImmediateMessage and isMessageValid compare the
 * type and status codes against fixed constants.
 */
package com.cyvenor.tv.message.http;

import com.alibaba.fastjson.JSON;

import app.util2.ParseUtils;

public class AppMessageInfo {

    /**
     * Separator between id and order in getId.
     */
    private final String SPLIT = "_";

    /**
     * Compared with messageType in isImmediateMessage.
     */
    private final int STATUS_IMMEDIATE_MESSAGE = 2; //即时消息
    /**
     * Compared with messageStatus in isMessageValid.
     */
    private final int STATUS_VALID = 1;           //信息有效


    private int messageId;//请求接口的id

    private int messageOrder; //接口返回的值

    private String title; //活动标题

    private String intro; //活动小标题

    private String imgurl; //动画地址（cdn）

    private String imgurlRatio; //宽高比例 375*500 or 120*200 (px)

    private String cornerIcon;   //右上角角标 地址

    private String jumpKindValue; //点击触发的跳转：详情页、提示等

    private String abValue;       //abtestValue

    private long openTime; //开始时间，毫秒

    private int messageStatus;//消息有效性

    private int positionX;

    private int positionY;

    private int messageType; //消息类型

    private int showTimeSecond; //展示时长

    private String ext; //修改成自己需要的格式

    /**
     * True only when imgurlRatio splits into exactly two parts around '*'; the parsed numbers
     * themselves are not checked here.
     */
    public boolean canShow() {
        return getRatio() != null;
    }

    public String getAbValue() {
        return abValue;
    }

    public String getCornerIcon() {
        return cornerIcon;
    }

    /**
     * Built lazily and cached: the first call serialises the id and order into JSON and stores the
     * text in ext, so later calls return that same string even if the id or order changes
     * afterwards.
     */
    public String getExtInfo() {
        if (ext == null) {
            ExtInfo extInfo = new ExtInfo(String.valueOf(messageId), String.valueOf(messageOrder));
            ext = JSON.toJSONString(extInfo);
        }
        return ext;
    }

    /**
     * For example, id 12 and order 3 give "12_3".
     */
    public String getId() {
        return messageId + SPLIT + messageOrder;
    }
    public String getImgurl() {
        return imgurl;
    }

    public String getImgurlRatio() {
        return imgurlRatio;
    }

    public String getIntro() {
        return intro;
    }

    public String getJumpKindValue() {
        return jumpKindValue;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageOrder() {
        return messageOrder;
    }

    public long getOpenTime() {
        return openTime;
    }

    /**
     * The position is divided by 100, so a stored 25 becomes 0.25f; the float cast keeps the
     * result from being truncated by integer division.
     */
    public float getPosX() {
        return (float) positionX / 100;
    }

    public float getPosY() {
        return (float) positionY / 100;
    }

    public int getPositionY() {
        return positionY;
    }

    public int getPositionX() {
        return positionX;
    }

    /**
     * Splits on a literal '*' (escaped for the regex), so "375*500" gives {375, 500}. Results are
     * null when the string is null, has no '*', or splits into anything other than two parts, as
     * "1*2*3" does.
     */
    public int[] getRatio() {
        if (imgurlRatio != null && imgurlRatio.contains("*")) {
            String[] ratios = imgurlRatio.split("\\*");
            if (ratios.length == 2) {
                int[] ratiosRet = new int[2];
                ratiosRet[0] = ParseUtils.parseInt(ratios[0]);
                ratiosRet[1] = ParseUtils.parseInt(ratios[1]);
                return ratiosRet;
            }
        }
        return null;
    }

    public int getShowTimeSecond() {
        return showTimeSecond;
    }

    public String getTitle() {
        return title;
    }

    public boolean isImmediateMessage() {
        return messageType == STATUS_IMMEDIATE_MESSAGE;
    }


    public boolean isMessageValid() {
        return messageStatus == STATUS_VALID;
    }

    public void setAbValue(String abValue) {
        this.abValue = abValue;
    }

    public void setCornerIcon(String cornerIcon) {
        this.cornerIcon = cornerIcon;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurlRatio(String imgurlRatio) {
        this.imgurlRatio = imgurlRatio;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJumpKindValue(String jumpKindValue) {
        this.jumpKindValue = jumpKindValue;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageOrder(int messageOrder) {
        this.messageOrder = messageOrder;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }


    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public void setShowTimeSecond(int showTimeSecond) {
        this.showTimeSecond = showTimeSecond;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AppMessageInfo{" +
                "messageId=" + messageId +
                ", messageOrder=" + messageOrder +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", imgurlRatio='" + imgurlRatio + '\'' +
                ", cornerIcon='" + cornerIcon + '\'' +
                ", jumpKindValue='" + jumpKindValue + '\'' +
                ", abValue='" + abValue + '\'' +
                ", openTime=" + openTime +
                ", messageStatus=" + messageStatus +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                ", messageType=" + messageType +
                ", showTimeSecond=" + showTimeSecond +
                '}';
    }
}
