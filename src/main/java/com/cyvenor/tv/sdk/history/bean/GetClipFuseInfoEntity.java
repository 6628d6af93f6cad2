/*
 * Plain data holder with detailParam, imageH and a list of OverseasBean entries, each an abroadId
 * and clipName pair, filled through setters and read through getters. PlayHistoryModel keeps the
 * same list shape as text in overseaInfoStr. Every field stays null until it is set.
 */
package com.cyvenor.tv.sdk.history.bean;

import java.util.List;

public class GetClipFuseInfoEntity {
    private String detailParam;
    private String imageH;
    /**
     * "overseas": [{"abroadId": "国际版id1", "clipName": "国际版地区名1"}, {"abroadId": "国际版id2", "clipName": "国际版地区名2"}]
     */
    private List<OverseasBean> overseas;
    public String getDetailParam() {
        return detailParam;
    }
    public String getImageH() {
        return imageH;
    }
    public List<OverseasBean> getOverseas() {
        return overseas;
    }
    public void setDetailParam(String detailParam) {
        this.detailParam = detailParam;
    }

    public void setImageH(String imageH) {
        this.imageH = imageH;
    }

    public void setOverseas(List<OverseasBean> overseas) {
        this.overseas = overseas;
    }

    /**
     * One entry of the overseas list; both strings stay null until set.
     */
    public static class OverseasBean {
        private String abroadId;
        private String clipName;
        public String getAbroadId() {
            return abroadId;
        }
        public String getClipName() {
            return clipName;
        }
        public void setAbroadId(String abroadId) {
            this.abroadId = abroadId;
        }

        public void setClipName(String clipName) {
            this.clipName = clipName;
        }
    }
}
