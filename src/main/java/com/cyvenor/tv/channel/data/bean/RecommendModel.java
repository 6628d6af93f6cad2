/*
 * Holds one recommendation block: identifying and descriptive strings plus the
 * RecommendContentDatas entries it carries. All fields are null until set and are returned as
 * stored.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.netconfig.bean.RecommendContentDatas;

import java.util.List;

public class RecommendModel {
    private String extendContentId;

    private String extendTypeCode;

    private String contentName;

    private String intro;

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getContentDatas and toString.
     */
    private List<RecommendContentDatas> contentDatas;

    public List<RecommendContentDatas> getContentDatas() {
        return contentDatas;
    }

    public String getContentName() {
        return contentName;
    }

    public String getExtendContentId() {
        return extendContentId;
    }

    public String getExtendTypeCode() {
        return extendTypeCode;
    }

    public String getIntro() {
        return intro;
    }

    public void setContentDatas(List<RecommendContentDatas> contentDatas) {
        this.contentDatas = contentDatas;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setExtendContentId(String extendContentId) {
        this.extendContentId = extendContentId;
    }

    public void setExtendTypeCode(String extendTypeCode) {
        this.extendTypeCode = extendTypeCode;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    @Override
    public String toString() {
        // Wraps each string in single quotes, so a null name prints as contentName='null'. The
        // list uses List's own toString, and a null list prints as contentDatas=null.
        return "RecommendModel{" + "extendContentId='" + extendContentId + '\'' + ", extendTypeCode='"
                + extendTypeCode + '\'' + ", contentName='" + contentName + '\'' + ", intro='" + intro
                + '\'' + ", contentDatas=" + contentDatas + '}';
    }
}
