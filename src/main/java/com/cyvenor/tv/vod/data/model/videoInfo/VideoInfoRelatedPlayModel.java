/*
 * Holds the related video shown after an episode list: its three ids, name, title, description,
 * two image addresses and a corner label. It is a plain holder with no logic and no toString;
 * every field stays null until set, corner label included.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

import com.cyvenor.tv.vod.data.model.CornerLabelStyleModel;

/**
 * The related video recommended after an episode list: its ids, texts, images and corner label.
 */
public class VideoInfoRelatedPlayModel {

    private String videoId;
    private String plId;
    /**
     * Ids are kept as strings, so an unset one reads null rather than "-1".
     */
    private String clipId;
    private String name;
    private String title;
    private String desc;
    private String imgurl;
    private String imgurl2;
    /**
     * A nested object with the colour and text of the corner label; read it only after a null
     * check.
     */
    private CornerLabelStyleModel cornerLabelStyle;

    public String getClipId() {
        return clipId;
    }

    public CornerLabelStyleModel getCornerLabelStyle() {
        return cornerLabelStyle;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getName() {
        return name;
    }

    public String getPlId() {
        return plId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCornerLabelStyle(CornerLabelStyleModel cornerLabelStyle) {
        this.cornerLabelStyle = cornerLabelStyle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
