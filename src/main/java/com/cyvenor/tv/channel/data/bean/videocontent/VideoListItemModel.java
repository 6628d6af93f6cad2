/*
 * Models one entry of a video list and serves it as an IShortVideoContent and jump target. The
 * jump kind and jump id are both decided by clipId: a non-empty clipId makes the entry jump by
 * clipId, and an empty one makes it fall back to plId. The sort number uses -1 as an unset marker
 * that getFpos turns into an empty string. Beyond these derivations, every member is a plain
 * getter or setter. clone gives a shallow copy in which the corner label style object is shared.
 */
package com.cyvenor.tv.channel.data.bean.videocontent;

import app.util2.StringUtils;

import com.cyvenor.tv.vod.data.model.CornerLabelStyleModel;

/**
 * 列表中单个数据.<br/>
 */
public class VideoListItemModel implements Cloneable, IShortVideoContent {
    /**
     * Marks sortNo as never set; getFpos checks for exactly this value.
     */
    private static final int SORT_NUM_DEFAULT_VALUE = -1;

    private CornerLabelStyleModel cornerLabelStyle;
    private String desc;
    private String image;
    private int index;
    private String name;
    private String plId;
    private String title;
    private int type;
    private String videoId;
    private String cid;

    /**
     * 原频道一级fpa.
     */
    private String fpa;

    /**
     * 原频道内的排序号.
     */
    private int sortNo = SORT_NUM_DEFAULT_VALUE;

    /**
     * 播放索引
     */
    private int playIndex;

    /**
     * 视频id(区别于videoId)
     */
    private String clipId;
    private int mDataType;
    /**
     * 播放顺序
     */
    private int mPlayerOrder;

    /**
     * Always null for this type, so callers reading the vid through IShortVideoContent must cope
     * with null and use getVideoId or getClipId instead.
     */
    @Override
    public String getVid() {
        return null;
    }

    /**
     * Always null here as well.
     */
    public String getAssetId() {
        return null;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    /**
     * Returns null when no corner label style has been set, rather than failing; getCornerFont
     * below follows the same rule.
     */
    public String getCornerColor() {
        return cornerLabelStyle == null ? null : cornerLabelStyle.getColor();
    }

    public String getCornerFont() {
        return cornerLabelStyle == null ? null : cornerLabelStyle.getFont();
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

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns name, not the separate title field, so setTitle has no effect on this value.
     */
    public String getOttTitle() {
        return name;
    }

    @Override
    public String getPlId() {
        return plId;
    }

    public void setCornerLabelStyle(CornerLabelStyleModel cornerLabelStyle) {
        this.cornerLabelStyle = cornerLabelStyle;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * Same value as getVideoId; the child id of this jump target is the videoId.
     */
    @Override
    public String getChildId() {
        return videoId;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    @Override
    public String getClipId() {
        return clipId;
    }
    public CornerLabelStyleModel getCornerLabelStyle() {
        return cornerLabelStyle;
    }

    /**
     * Chooses the kind from clipId alone, using StringUtils.isEmpty. For example, clipId "abc"
     * gives "12", while a null or empty clipId gives "13". It must stay in step with getJumpId,
     * which makes the same test.
     */
    @Override
    public String getJumpKind() {
        return String.valueOf(!StringUtils.isEmpty(clipId) ? 12 : 13);
    }

    /**
     * Mirrors getJumpKind. A non-empty clipId is returned as is, and otherwise plId is returned,
     * which may itself be null. For example, clipId null with plId "p1" gives "p1" with kind "13".
     */
    @Override
    public String getJumpId() {
        return StringUtils.isEmpty(clipId) ? plId : clipId;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getFpa() {
        return fpa;
    }

    /**
     * Turns the sort number into text, leaving it empty when unset. For example, sortNo 3 gives
     * "3", while the default -1 gives "".
     */
    @Override
    public String getFpos() {
        return (sortNo == SORT_NUM_DEFAULT_VALUE) ? "" : String.valueOf(sortNo);
    }

    /**
     * The display name and image are the name and image fields; desc and title play no part.
     */
    @Override
    public String getShowName() {
        return name;
    }

    @Override
    public String getShowImage() {
        return image;
    }

    public int getSortNo() {
        return sortNo;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    public void setPlayerOrder(int playOrder) {
        this.mPlayerOrder = playOrder;
    }

    /**
     * Lists most fields but leaves out cid, fpa, sortNo and playIndex.
     */
    @Override
    public String toString() {
        return "VideoListItemModel["
                + ", clipId : " + clipId
                + ", cornerLabelStyle : " + (null == cornerLabelStyle ? "null" : cornerLabelStyle.toString())
                + ", desc: " + desc
                + ", image: " + image
                + ", index: " + index
                + ", name: " + name
                + ", plId: " + plId
                + ", title: " + title
                + ", type: " + type
                + "，videoId：" + videoId
                + ", mDataType: " + mDataType
                + ", mPlayerOrder: " + mPlayerOrder
                + "]";
    }

    /**
     * Makes a field-by-field shallow copy through Object.clone. The String fields are immutable,
     * but cornerLabelStyle is the same object in both copies. Because the class implements
     * Cloneable, the catch branch is not reached, so the method returns a copy rather than null.
     */
    @Override
    public VideoListItemModel clone() {
        VideoListItemModel model = null;
        try {
            model = (VideoListItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }
}
