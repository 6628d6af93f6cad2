/*
 * Holds one short-video list entry as a plain mutable bean and exposes it through
 * IShortVideoContentItem, where the display name is the title and the display image is the image
 * field. Corner label color and font are read through the nested style object and come back null
 * when no style is set. A copy made by clone shares the style object with its source, because only
 * the field values are copied.
 */
package com.cyvenor.tv.shortvideo.data.model;

import com.cyvenor.tv.vod.data.model.CornerLabelStyleModel;

/**
 * function : 流视频数据模型
 */

public class VideoListItemModel implements Cloneable, IShortVideoContentItem {

    private String clipId;
    private String desc;
    private String image;
    private int index;
    private String name;
    private String plId;
    private int playIndex;
    private CornerLabelStyleModel cornerLabelStyle;
    private String title;
    private int type;
    private String videoId;
    private int mDataType;
    private int mPlayerOrder;

    @Override
    public String getDispatchUrl() {
        // Always null for this model; it has no field behind this interface method.
        return null;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getClipId() {
        return clipId;
    }

    public String getCornerColor() {
        // With no style set, both corner getters return null instead of dereferencing the missing
        // style.
        return cornerLabelStyle == null ? null : cornerLabelStyle.getColor();
    }

    public String getCornerFont() {
        return cornerLabelStyle == null ? null : cornerLabelStyle.getFont();
    }

    public CornerLabelStyleModel getCornerLabelStyle() {
        return cornerLabelStyle;
    }

    public int getDataType() {
        return mDataType;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPlId() {
        return plId;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getShowName() {
        // The interface's display name comes from title, not from name; the two fields are set
        // independently and can differ.
        return title;
    }

    @Override
    public String getShowImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getVid() {
        // Always null; the identifiers this model actually carries are videoId, clipId and plId.
        return null;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCornerLabelStyle(CornerLabelStyleModel cornerLabelStyle) {
        this.cornerLabelStyle = cornerLabelStyle;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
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

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayerOrder(int mPlayerOrder) {
        this.mPlayerOrder = mPlayerOrder;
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
        StringBuilder sb = new StringBuilder();
        // A null style is printed as the text null rather than calling toString on it.
        sb.append("VideoListItemModel[, clipId : ").append(clipId).append(", cornerLabelStyle : ").append((cornerLabelStyle == null ? "null" : cornerLabelStyle.toString())).append(", desc: ").append(desc).append(", image: ").append(image).append(", index: ").append(index)
                .append(", name: ").append(name).append(", plId: ").append(plId).append(", title: ").append(title).append(", type: ").append(type).append("，videoId：").append(videoId).append(", mDataType: ")
                .append(mDataType).append(", mPlayerOrder: ").append(mPlayerOrder).append("]");

        return sb.toString();
    }

    @Override
    public VideoListItemModel clone() {
        VideoListItemModel videoListItemModel = null;
        try {
            // Object.clone copies each field as is, so the copy and this model point at the same
            // CornerLabelStyleModel; changing that style object through one shows up in the other,
            // while calling setCornerLabelStyle on the copy does not.
            videoListItemModel = (VideoListItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null only if super.clone throws, and Object.clone throws that only for classes that do
        // not implement Cloneable; this one does.
        return videoListItemModel;
    }
}
