/*
 * Holds the text shown for the video now playing: channel number, station name, current programme,
 * begin and end times, main title and subtitle, and a flag for hiding the tip icon. Every value is
 * stored as given, with times kept as strings and no parsing or checks.
 */
package com.cyvenor.tv.live.data.model;

public class VideoInfoModel {

    private String mChannelNumber;
    private String mStationName;
    private String mCurrentprogram;
    private String mBeginTime;
    private String mEndTime;
    private String mMainTitle;
    private String mSubTitle;
    /**
     * Being a primitive boolean, it is false until a caller sets it.
     */
    private boolean mNeedHideTipIcon;

    public String getBeginTime() {
        return mBeginTime;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public String getCurrentprogram() {
        return mCurrentprogram;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getMainTitle() {
        return mMainTitle;
    }

    public String getStationName() {
        return mStationName;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public boolean isNeedHideTipIcon() {
        return mNeedHideTipIcon;
    }

    public void setBeginTime(String beginTime) {
        mBeginTime = beginTime;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public void setCurrentprogram(String currentprogram) {
        mCurrentprogram = currentprogram;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setMainTitle(String mainTitle) {
        mMainTitle = mainTitle;
    }

    public void setNeedHideTipIcon(boolean needHideTipIcon) {
        mNeedHideTipIcon = needHideTipIcon;
    }

    public void setStationName(String stationName) {
        mStationName = stationName;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }
}
