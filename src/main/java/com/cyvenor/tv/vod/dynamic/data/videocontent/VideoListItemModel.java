/*
 * A mutable list-item bean that serves both the exposure and short-video interfaces from one set
 * of fields. Several interface getters share a field: getName, getOttTitle and getShowName all
 * return name, getShowImage returns image, and getChildId returns videoId. The jump id and jump
 * kind are both chosen by whether clipId is empty. Corner-label color and font are read through
 * the optional style model, and clone gives a field-by-field shallow copy.
 */
package com.cyvenor.tv.vod.dynamic.data.videocontent;

import com.cyvenor.tv.vod.data.model.CornerLabelStyleModel;

import app.util2.StringUtils;

public class VideoListItemModel implements Cloneable, IShortVideoContent {
    private String clipId;
    private String desc;
    private String image;
    private int index;
    private String name;
    private String plId;
    private String title;
    private int type;
    private String videoId;
    private CornerLabelStyleModel cornerLabelStyle;

    private int mDataType;
    private int mPlayerOrder;
    private int playIndex;

    /**
     * Always null here, as is getVid; this model carries no asset id.
     */
    @Override
    public String getAssetId() {
        return null;
    }

    @Override
    public String getChildId() {
        return videoId;
    }

    @Override
    public String getClipId() {
        return clipId;
    }

    /**
     * Null when no style model is set, otherwise whatever the model holds; getCornerFont below
     * works the same way.
     */
    public String getCornerColor() {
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

    /**
     * Prefers the clip id and falls back to plId when StringUtils.isEmpty judges clipId empty, so
     * clipId "c1" with plId "p9" gives "c1", while clipId "" gives "p9".
     */
    @Override
    public String getJumpId() {
        return StringUtils.isEmpty(clipId) ? plId : clipId;
    }

    /**
     * Uses the same emptiness test as getJumpId, so the kind always matches the chosen id: "12"
     * when clipId is used and "13" when plId is used.
     */
    @Override
    public String getJumpKind() {
        return String.valueOf(!StringUtils.isEmpty(clipId) ? 12 : 13);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOttTitle() {
        return name;
    }

    @Override
    public String getPlId() {
        return plId;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    @Override
    public String getShowImage() {
        return image;
    }

    @Override
    public String getShowName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getVid() {
        return null;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    public void setClipId(final String clipId) {
        this.clipId = clipId;
    }

    public void setCornerLabelStyle(final CornerLabelStyleModel cornerLabelStyle) {
        this.cornerLabelStyle = cornerLabelStyle;
    }

    public void setDataType(final int dataType) {
        mDataType = dataType;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPlId(final String plId) {
        this.plId = plId;
    }

    public void setPlayIndex(final int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlayerOrder(final int playerOrder) {
        mPlayerOrder = playerOrder;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "VideoListItemModel[" +
                ", clipId : " + clipId +
                ", cornerLabelStyle : " + (cornerLabelStyle == null ? "null" : cornerLabelStyle.toString()) +
                ", desc: " + desc +
                ", image: " + image +
                ", index: " + index +
                ", name: " + name +
                ", plId: " + plId +
                ", title: " + title +
                ", type: " + type +
                "，videoId：" + videoId +
                ", mDataType: " + mDataType +
                ", mPlayerOrder: " + mPlayerOrder +
                "]";
    }

    /**
     * Object.clone copies each field, so the copy shares the same CornerLabelStyleModel instance,
     * and a change made to that style through either object shows in both. If the clone call
     * throws, the exception is printed and null is returned.
     */
    @Override
    public VideoListItemModel clone() {
        VideoListItemModel newVideoListItemModel = null;
        try {
            newVideoListItemModel = (VideoListItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newVideoListItemModel;
    }
}
