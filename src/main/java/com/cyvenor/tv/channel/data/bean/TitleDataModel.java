/*
 * Serializable holder for one channel's title entry: images, flags kept as text, ids, page and
 * class fields, a background image and a font color, each stored and returned as given. fontColor
 * has package access, so ChannelDataModel in the same package can read it directly. That subclass
 * also overrides setFontColor to pass the color on to its modules.
 */
package com.cyvenor.tv.channel.data.bean;

import java.io.Serializable;

public class TitleDataModel implements Serializable {
    /**
     * Fixed so that streams written with this value can still be read. Changing it makes Java
     * reject data serialized before the change.
     */
    private static final long serialVersionUID = -8512403667933085686L;
    // 频道大图
    private String channelHImg;
    // 频道icon图
    private String channelIcon;
    // 是否顶部展示
    private String isTop;
    /**
     * layer, pageType, vclassId and vclassType are stored as plain strings, with no range or
     * format checked here.
     */
    private String layer;
    private String pageType;
    // 频道id
    private String cid;
    // 频道名称
    private String title;
    private String vclassId;
    // 背景图片
    private String bgImgUrl;
    private String vclassType;
    /**
     * Setting this through setFontColor on a ChannelDataModel also fills that model's modules. On
     * a plain TitleDataModel, the setter only stores the value.
     */
    String fontColor;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getChannelHImg() {
        return channelHImg;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getCid() {
        return cid;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLayer() {
        return layer;
    }

    public String getPageType() {
        return pageType;
    }

    public String getTitle() {
        return title;
    }

    public String getVclassId() {
        return vclassId;
    }

    public String getVclassType() {
        return vclassType;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setChannelHImg(String channelHImg) {
        this.channelHImg = channelHImg;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVclassId(String vclassId) {
        this.vclassId = vclassId;
    }

    public void setVclassType(String vclassType) {
        this.vclassType = vclassType;
    }

    @Override
    public String toString() {
        // Quotes every value and leaves out cid, so entries for different channels with the same
        // other fields print alike.
        return "TitleDataModel{" + "channelHImg='" + channelHImg + '\'' + ", channelIcon='" + channelIcon
                + '\'' + ", isTop='" + isTop + '\'' + ", layer='" + layer + '\'' + ", pageType='"
                + pageType + '\'' + ", title='" + title + '\'' + ", vclassId='" + vclassId + '\''
                + ", bgImgUrl='" + bgImgUrl + '\'' + ", vclassType='" + vclassType + '\''
                + ", fontColor='" + fontColor + '\'' + '}';
    }
}
