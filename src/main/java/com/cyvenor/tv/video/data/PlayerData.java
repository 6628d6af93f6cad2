/*
 * Holds the data for one VOD playback, exposed to the player framework as IBasicVideoModel's play
 * url, play length and play time. setJumpParams fills most fields at once from BriefVodJumpParams,
 * parsing its string values into ints, and the other setters adjust single values afterwards;
 * mPlayLength, mRetrySvip and mIsRetry change only through their own setters.
 */
package com.cyvenor.tv.video.data;

import com.cyvenor.tv.sdk.burrow.tvapp.params.BriefVodJumpParams;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import app.util2.ParseUtils;

public class PlayerData implements IBasicVideoModel {
    private int mPlayTime;
    private String mPlayUrl;
    private int mPlayLength;
    private String mVideoId;
    private String mFielHash;
    private int mReportTime;
    private String mDramType;
    private String mTitle;
    private int mDuration;
    //鉴权失败再次调用鉴权时使用的svip
    private String mRetrySvip;
    private boolean mIsRetry;
    private BriefVodJumpParams mJumpParams;

    public String getDramType() {
        return mDramType;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getFielHash() {
        return mFielHash;
    }

    public BriefVodJumpParams getJumpParams() {
        return mJumpParams;
    }

    @Override
    public int getPlayLength() {
        return mPlayLength;
    }

    @Override
    public String getPlayUrl() {
        return mPlayUrl;
    }

    public int getReportTime() {
        return mReportTime;
    }

    public String getRetrySvip() {
        return mRetrySvip;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoId() {
        return mVideoId;
    }

    /**
     * Returns mPlayTime, whichever of setJumpParams or setPlayTime wrote it last.
     */
    @Override
    public int getVideoPlayTime() {
        return mPlayTime;
    }

    public boolean isRetry() {
        return mIsRetry;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFielHash(String fielHash) {
        this.mFielHash = fielHash;
    }

    public void setIsRetry(boolean isRetry) {
        mIsRetry = isRetry;
    }

    /**
     * A null argument is ignored and every field keeps its value. Otherwise eight fields are
     * overwritten, including values set earlier through setPlayTime, setPlayUrl, setDuration or
     * setFielHash, so call this before those setters when both are used.
     */
    public void setJumpParams(BriefVodJumpParams jumpParams) {
        if (jumpParams == null) {
            return;
        }
        mJumpParams = jumpParams;
        // Play time, duration and report time arrive as strings and go through
        // ParseUtils.parseInt; mPlayLength is not touched here.
        mPlayTime = ParseUtils.parseInt(jumpParams.getPlayTime());
        // The play url is taken from the inner play path.
        mPlayUrl = jumpParams.getInnerPlayPath();
        mVideoId = jumpParams.getVideoId();
        mFielHash = jumpParams.getFileHash();
        mDuration = ParseUtils.parseInt(jumpParams.getDuration());
        mReportTime = ParseUtils.parseInt(jumpParams.getReportTime());
        mDramType = jumpParams.getDrmType();
        mTitle = jumpParams.getTitle();
    }

    public void setPlayLength(int playLength) {
        this.mPlayLength = playLength;
    }

    public void setPlayTime(int playTime) {
        this.mPlayTime = playTime;
    }

    public void setPlayUrl(String playUrl) {
        this.mPlayUrl = playUrl;
    }

    public void setRetrySvip(String svip) {
        mRetrySvip = svip;
    }

    /**
     * Labels itself VodPlayerData and leaves out duration, retry svip, retry flag and the jump
     * params; mDramType prints right after its label with no separator.
     */
    @Override
    public String toString() {
        return "VodPlayerData" + " [ hashCode = " + this.hashCode() +
                ", mUrl = " + mPlayUrl +
                ", mPlayLength = " + mPlayLength +
                ", playTime = " + mPlayTime +
                ", mVideoId = " + mVideoId +
                ", mFielHash = " + mFielHash +
                ", mReportTime = " + mReportTime +
                ",mDramType" + mDramType +
                ",mTitle = " + mTitle +
                "]";
    }

}
