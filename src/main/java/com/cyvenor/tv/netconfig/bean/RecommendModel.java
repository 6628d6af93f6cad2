/*
 * Response bean for the screen-saver request. It pairs descriptive fields with a list of content
 * items. Accessors are plain field reads and writes without defaults, so the list and every string
 * may be null when the response leaves them out.
 */
package com.cyvenor.tv.netconfig.bean;

import java.util.List;

public class RecommendModel {
    private String extendContentId;
    private String extendTypeCode;
    private String contentName;
    private String intro;
    /**
     * Nested items. Whatever list is set is stored as given, so later changes to that list show
     * through this model.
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
        // contentDatas is printed through the list's own toString, which in turn calls each item's
        // toString.
        return "RecommendModel{" +
                "extendContentId='" + extendContentId + '\'' +
                ", extendTypeCode='" + extendTypeCode + '\'' +
                ", contentName='" + contentName + '\'' +
                ", intro='" + intro + '\'' +
                ", contentDatas=" + contentDatas +
                '}';
    }
}
