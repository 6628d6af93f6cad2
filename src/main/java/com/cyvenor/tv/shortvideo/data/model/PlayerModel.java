/*
 * Collects what the player needs for one item: ids, title, dispatch URL, quality, URL type, DRM
 * flags and a PlayerInfo whose path serves as the play URL. Values are only stored and returned.
 * The only derived answers are getPlayUrl and isRecVideo.
 */
package com.cyvenor.tv.shortvideo.data.model;

import app.util2.StringUtils;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;

/**
 * 播放资源实体类
 *
 */

@SuppressWarnings("PMD")
public class PlayerModel {

    /**
     * 视频文件
     */
    public static final int AUTH_RESULT_URL_TYPE_VIDEO = 1;
    /**
     * 图片
     */
    public static final int AUTH_RESULT_URL_TYPE_IMAGE = 2;
    private boolean mIsDrmRootControl;
    private boolean mIsOttDrm;
    private String mPartId;
    private String mPlId;
    private PlayerInfo mPlayerInfo;
    private String mPlayTitle;
    private String mDispatchUrl;//dispatch流地址
    private String mVid;
    private String mClipId;
    private int mQuality;
    /**
     * The class constants give 1 for video and 2 for image, matching the codes noted on
     * AuthDataModel's urlType. setUrlType stores any int without checking it.
     */
    private int mUrlType;


    public String getClipId() {
        return mClipId;
    }

    public String getDispatchUrl() {
        return mDispatchUrl;
    }

    public String getPartId() {
        return mPartId;
    }

    public String getPlId() {
        return mPlId;
    }

    public String getPlayTitle() {
        return mPlayTitle;
    }

    /**
     * Returns an empty string rather than null when no PlayerInfo is set, so callers can test the
     * result for emptiness. Otherwise the path comes back exactly as PlayerInfo gives it.
     */
    public String getPlayUrl() {
        return mPlayerInfo == null ? "" : mPlayerInfo.getPath();
    }

    public PlayerInfo getPlayerInfo() {
        return mPlayerInfo;
    }

    public int getQuality() {
        return mQuality;
    }

    public int getUrlType() {
        return mUrlType;
    }

    public String getVid() {
        return mVid;
    }

    public boolean isDrmRootControl() {
        return mIsDrmRootControl;
    }

    public boolean isOttDrm() {
        return mIsOttDrm;
    }

    /**
     * True when StringUtils.isEmpty reports the vid as not empty. The vid alone decides this,
     * whatever clipId or plId hold.
     */
    public boolean isRecVideo() {
        return !StringUtils.isEmpty(getVid());
    }

    public void setClipId(final String clipId) {
        mClipId = clipId;
    }

    public void setDispatchUrl(final String dispatchUrl) {
        mDispatchUrl = dispatchUrl;
    }

    public void setIsDrmRootControl(final boolean isDrmRootControl) {
        mIsDrmRootControl = isDrmRootControl;
    }

    public void setIsOttDrm(final boolean isOttDrm) {
        mIsOttDrm = isOttDrm;
    }

    public void setPartId(final String partId) {
        mPartId = partId;
    }

    public void setPlId(final String plId) {
        mPlId = plId;
    }

    public void setPlayTitle(String mPlayTitle) {
        this.mPlayTitle = mPlayTitle;
    }

    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.mPlayerInfo = playerInfo;
    }

    public void setQuality(int mQuality) {
        this.mQuality = mQuality;
    }

    public void setUrlType(final int urlType) {
        mUrlType = urlType;
    }

    public void setVid(final String vid) {
        mVid = vid;
    }
}
