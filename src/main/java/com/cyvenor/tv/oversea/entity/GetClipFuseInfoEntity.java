/*
 * Response data holding a detail parameter string, an image string, and a list of OverseasBean
 * entries that each pair an id with a clip name; it has only getters and setters, with no
 * validation.
 */
package com.cyvenor.tv.oversea.entity;

import java.util.List;

public class GetClipFuseInfoEntity{

    private String detailParam;
    private String imageH;
    /**
     * Null until it is set; the getter returns the stored reference, so changes a caller makes to
     * the list show up here.
     */
    private List<OverseasBean> overseas;

    public String getDetailParam() {
        return detailParam;
    }

    public void setDetailParam(String detailParam) {
        this.detailParam = detailParam;
    }

    public String getImageH() {
        return imageH;
    }

    public void setImageH(String imageH) {
        this.imageH = imageH;
    }

    public List<OverseasBean> getOverseas() {
        return overseas;
    }

    public void setOverseas(List<OverseasBean> overseas) {
        this.overseas = overseas;
    }

    /**
     * One entry pairs an abroadId with its clipName.
     */
    public static class OverseasBean {

        private String abroadId;
        private String clipName;

        public String getAbroadId() {
            return abroadId;
        }

        public void setAbroadId(String abroadId) {
            this.abroadId = abroadId;
        }

        public String getClipName() {
            return clipName;
        }

        public void setClipName(String clipName) {
            this.clipName = clipName;
        }
    }
}
