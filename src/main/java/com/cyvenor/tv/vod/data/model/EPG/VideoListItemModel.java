/*
 * One entry in a program list. Every interface value is held in its own field and set from
 * outside, except the corner color and font, which come from an optional corner style object. Data
 * type and player order are stamped by the owning list model, and VideoListModel and
 * VideoRelativeModel stamp different subsets of the index fields.
 */
package com.cyvenor.tv.vod.data.model.EPG;

import com.cyvenor.tv.vod.data.model.CornerLabelStyleModel;

/**
 * 视频列表项的数据类.
 */
public class VideoListItemModel implements IVodEpgBaseItem {
    private int mDataType;
    private int mPlayerOrder;
    /**
     * No initializer, so both start at 0 and an unstamped item reads the same as position 0.
     * VideoListModel's page load sets only playIndex, while VideoRelativeModel's getDataList sets
     * both.
     */
    private int index;
    private int playIndex;
    private String clipId;

    private String desc;

    private String image;

    private String name;

    private String plId;

    private String title;

    private String videoId;
    private int type;
    private CornerLabelStyleModel cornerLabelStyle;

    public String getClipId() {
        return clipId;
    }

    @Override
    public String getCornerColor() {
        // Without a corner style, both corner getters return null rather than a default color or
        // font.
        return cornerLabelStyle == null ? null : cornerLabelStyle.getColor();
    }

    @Override
    public String getCornerFont() {
        return cornerLabelStyle == null ? null : cornerLabelStyle.getFont();
    }

    public CornerLabelStyleModel getCornerLabelStyle() {
        return cornerLabelStyle;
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

    public int getIndex() {
        return index;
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
        return playIndex;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    @Override
    public String getTitle() {
        return title;
    }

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

    public void setCornerLabelStyle(CornerLabelStyleModel cornerLabelStyle) {
        this.cornerLabelStyle = cornerLabelStyle;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    @Override
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlayerOrder(int playerOrder) {
        this.mPlayerOrder = playerOrder;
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
        // Prints only some fields; clipId, plId, image, title, type and the corner style are left
        // out.
        return "VideoListItemModel{" + "desc='" + desc + '\'' + ", index=" + index + ", playIndex=" + playIndex + ", name='" + name + '\'' + ", videoId='" + videoId + '\'' + '}';
    }
}
