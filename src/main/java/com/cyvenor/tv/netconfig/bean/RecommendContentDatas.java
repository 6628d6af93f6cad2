/*
 * Plain bean for one item in a recommendation content list. Each accessor reads or writes its
 * field directly, with no defaults or validation. Any field left unset therefore reads as null,
 * and callers must handle that for every property, including the URI and both image URLs.
 * RecommendModel holds a list of these, and the screen-saver request deserialises its response
 * into that model.
 */
package com.cyvenor.tv.netconfig.bean;

public class RecommendContentDatas {
    private String dataId;
    private String videoTitle;
    private String videoSubTitle;
    private String intro;
    private String jumpKind;
    private String uri;
    /**
     * The two image URL fields are independent; nothing in this class picks one over the other or
     * falls back between them.
     */
    private String imgurl1;
    private String imgurl2;
    /**
     * The three extend fields are free-form strings whose meaning is not fixed by this class.
     */
    private String extend1;
    private String extend2;
    private String extend3;

    public String getDataId() {
        return dataId;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getIntro() {
        return intro;
    }

    public String getJumpKind() {
        return jumpKind;
    }

    public String getUri() {
        return uri;
    }

    public String getVideoSubTitle() {
        return videoSubTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public void setImgurl1(String imgurl1) {
        this.imgurl1 = imgurl1;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVideoSubTitle(String videoSubTitle) {
        this.videoSubTitle = videoSubTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes by concatenation, so a null field prints as
        // 'null' and cannot be told apart from the literal text "null".
        return "RecommendContentDatas{" +
                "dataId='" + dataId + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoSubTitle='" + videoSubTitle + '\'' +
                ", intro='" + intro + '\'' +
                ", jumpKind='" + jumpKind + '\'' +
                ", uri='" + uri + '\'' +
                ", imgurl1='" + imgurl1 + '\'' +
                ", imgurl2='" + imgurl2 + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", extend2='" + extend2 + '\'' +
                ", extend3='" + extend3 + '\'' +
                '}';
    }
}
