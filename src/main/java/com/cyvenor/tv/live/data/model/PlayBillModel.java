/*
 * Models a play bill: a list of programme entries for one carousel, TV station or event stream,
 * plus the title, channel number, activity id and player id used to show and play it. Each entry
 * keeps its schedule as plain strings, along with a live status, a carousel play status, a pay
 * style and display text. A bill can carry another bill attached to it. Nothing here parses or
 * checks values; the only logic is isFree, which reads the pay style.
 */
package com.cyvenor.tv.live.data.model;

import app.util2.StringUtils;
import com.cyvenor.tv.live.util.LiveDataUtils;

import java.util.List;

/**
 * 播单信息
 */

public class PlayBillModel {

    /**
     * Pay style codes kept as strings for comparison with an entry's pay style; within this class
     * only PAY_FREE is read, by isFree.
     */
    public static final String PAY_FREE = "0";
    public static final String PAY_VIP = "1";
    public static final String PAY_SINGLE_POINT = "2";
    public static final String PAY_COUPONS = "3";

    /**
     * Integer play states: not started, ended and playing. They are not referenced inside this
     * class.
     */
    public static final int STATUS_NOT_START = 0;
    public static final int STATUS_END = 1;
    public static final int STATUS_PLAYING = 2;

    public enum PlayBillType {
        TYPE_CAROUSEL, //轮播
        TYPE_TV_LIVE, //常规电视台
        TYPE_ACTIVITY_LIVE //活动直播
    };

    private PlayBillType mType; //节目类型
    private String mTitle; //展示标题
    private String mChannelNumber; //电视台编号
    private String mActivityId;
    private String mPlayingId; //播放时播放器所用id
    /**
     * Entries of the bill; the getter returns the stored list itself, so changes made through it
     * alter this bill.
     */
    private List<PlayBillItemModel> itemList;
    /**
     * Another bill of the same type linked to this one; it may be null, and since it can hold its
     * own attachment, bills can form a chain.
     */
    private PlayBillModel mAttachPlayBillModel;

    public PlayBillType getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getPlayingId() {
        return mPlayingId;
    }

    public List<PlayBillItemModel> getItemList() {
        return itemList;
    }

    public PlayBillModel getAttachPlayBillModel() {
        return mAttachPlayBillModel;
    }

    public void setType(PlayBillType type) {
        mType = type;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }

    public void setPlayingId(String playingId) {
        mPlayingId = playingId;
    }

    public void setItemList(List<PlayBillItemModel> itemList) {
        this.itemList = itemList;
    }

    public void setAttachPlayBillModel(PlayBillModel attachPlayBillModel) {
        mAttachPlayBillModel = attachPlayBillModel;
    }

    /**
     * One programme in a bill, with live times and carousel times stored separately as unformatted
     * strings.
     */
    public static class PlayBillItemModel {

        private String mLiveTitle;
        private String mLiveBeginTime;
        private String mLiveEndTime;
        private String mImgUrl;
        private String mCameraText;
        /**
         * The live state uses the LiveDataUtils type, while the carousel state below is a plain
         * int.
         */
        private LiveDataUtils.LiveStatus mLiveStatus; //直播状态
        private int mCarouselPlayStatus; //轮播播放状态
        private String mChannelType;
        /**
         * Pay code as a string, read by isFree and compared with PAY_FREE.
         */
        private String mPayStyle;
        private String mId;
        private String mPartId;
        private String mProgramText;
        private String mCarouselBeginTime; //轮播开始时间
        private String mCarouselEndTime; //轮播结束时间

        public String getCameraText() {
            return mCameraText;
        }

        public String getCarouselBeginTime() {
            return mCarouselBeginTime;
        }

        public String getCarouselEndTime() {
            return mCarouselEndTime;
        }

        public int getCarouselPlayStatus() {
            return mCarouselPlayStatus;
        }

        public String getChannelType() {
            return mChannelType;
        }

        public String getId() {
            return mId;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getLiveBeginTime() {
            return mLiveBeginTime;
        }

        public String getLiveEndTime() {
            return mLiveEndTime;
        }

        public LiveDataUtils.LiveStatus getLiveStatus() {
            return mLiveStatus;
        }

        public String getLiveTitle() {
            return mLiveTitle;
        }

        public String getPartId() {
            return mPartId;
        }

        public String getPayStyle() {
            return mPayStyle;
        }

        public String getProgramText() {
            return mProgramText;
        }

        public void setCameraText(String cameraText) {
            mCameraText = cameraText;
        }

        public void setCarouselBeginTime(String carouselBeginTime) {
            mCarouselBeginTime = carouselBeginTime;
        }

        public void setCarouselEndTime(String carouselEndTime) {
            mCarouselEndTime = carouselEndTime;
        }

        public void setCarouselPlayStatus(int carouselPlayStatus) {
            mCarouselPlayStatus = carouselPlayStatus;
        }

        public void setChannelType(String channelType) {
            mChannelType = channelType;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public void setLiveBeginTime(String liveBeginTime) {
            mLiveBeginTime = liveBeginTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            mLiveEndTime = liveEndTime;
        }

        public void setLiveStatus(LiveDataUtils.LiveStatus liveStatus) {
            mLiveStatus = liveStatus;
        }

        public void setLiveTitle(String liveTitle) {
            mLiveTitle = liveTitle;
        }

        public void setPartId(String partId) {
            mPartId = partId;
        }

        public void setPayStyle(String payStyle) {
            mPayStyle = payStyle;
        }

        public void setProgramText(String programText) {
            mProgramText = programText;
        }

        /**
         * True when the pay style is null or empty as judged by StringUtils.equalsNull, or equals
         * "0"; for example "1" or "3" gives false, so any other code counts as not free.
         */
        public boolean isFree() {
            return StringUtils.equalsNull(mPayStyle) || PAY_FREE.equals(mPayStyle);
        }
    }
}
