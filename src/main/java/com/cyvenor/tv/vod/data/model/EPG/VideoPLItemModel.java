/*
 * Holds one entry of a play list and exposes it through IVodEpgBaseItem. Unlike
 * VideoLikeItemModel, the play list, video and clip ids are separate string fields returned
 * exactly as set, so an unset id reads null rather than "-1" or "0". The play count is a long.
 * Data type, player order, index and play index are set through the interface setters, and both
 * positions read -1 until set.
 */
package com.cyvenor.tv.vod.data.model.EPG;

/**
 * One item of a play list: a video of the list, with the list's play count.
 */
public class VideoPLItemModel implements IVodEpgBaseItem {
    private int mDataType;
    private int mPlayerOrder;
    /**
     * -1 means no position has been given yet; it stays so until setIndex is called.
     */
    private int mIndex = -1;
    /**
     * Same -1 default, kept apart from mIndex for the play position.
     */
    private int mPlayIndex = -1;
    private String plId;
    private String videoId;
    /**
     * Stored on its own, so getClipId does not depend on type here.
     */
    private String clipId;
    private String name;
    private String title;
    private String desc;
    private String image;
    private String cornerColor;
    private String cornerFont;
    private int type;
    /**
     * A long, so counts past the int range are kept whole; unset reads 0.
     */
    private long plcount;

    @Override
    public String getClipId() {
        // Returned as set, with no "-1" fallback.
        return clipId;
    }

    @Override
    public String getCornerColor() {
        return cornerColor;
    }

    @Override
    public String getCornerFont() {
        return cornerFont;
    }

    @Override
    public int getDataType() {
        return mDataType;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPlId() {
        return plId;
    }

    @Override
    public int getPlayIndex() {
        return mPlayIndex;
    }

    @Override
    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    public long getPlcount() {
        return plcount;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerFont(String cornerFont) {
        this.cornerFont = cornerFont;
    }

    @Override
    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    @Override
    public void setPlayIndex(int playIndex) {
        this.mPlayIndex = playIndex;
    }

    @Override
    public void setPlayerOrder(int playerOrder) {
        this.mPlayerOrder = playerOrder;
    }

    public void setPlcount(long plcount) {
        this.plcount = plcount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Clip id, title, desc, image, corners, type and play index are left out of this text.
        return "VideoPLItemModel [ plId: " + plId + ", videoId: " + videoId + ", name: " + name + ", plcount: "
                + plcount + ", mDataType: " + mDataType + ", mPlayerOrder: " + mPlayerOrder + ", mIndex: " + mIndex + "]";
    }
}
