/*
 * Video details for the ad parameter classes: a wrapper holding one ReqMediaInfo under v, which
 * the live and vod parameters write as JSON under "v". fastjson takes the JSON key names from the
 * snake_case getters, so renaming a getter changes the sent key.
 */
package com.cyvenor.tv.sdk.ad.http;

/**
 * 视频信息
 */
public class ReqVideoInfo {

    /**
     * This is null until setV is called; nothing here creates it.
     */
    private ReqMediaInfo v;

    public ReqMediaInfo getV() {
        return v;
    }

    public void setV(ReqMediaInfo v) {
        this.v = v;
    }

    /**
     * Flat media fields with no checks; every int field stays 0 until it is set.
     */
    public static class ReqMediaInfo {
        private int clip_type;
        private int hid;
        private int id;
        private int ispay;
        private int ispreview;
        private String on_date;
        private int rid;
        private int subid;
        /**
         * url defaults to "" rather than null, unlike on_date, so url has a value even when never
         * set.
         */
        private String url = "";
        private int vtt;

        public int getClip_type() {
            return clip_type;
        }

        public int getHid() {
            return hid;
        }

        public int getId() {
            return id;
        }

        public int getIspay() {
            return ispay;
        }

        public int getIspreview() {
            return ispreview;
        }

        public String getOn_date() {
            return on_date;
        }

        public int getRid() {
            return rid;
        }

        public int getSubid() {
            return subid;
        }

        public String getUrl() {
            return url;
        }

        public int getVtt() {
            return vtt;
        }

        public void setClip_type(int clip_type) {
            this.clip_type = clip_type;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public void setIspreview(int ispreview) {
            this.ispreview = ispreview;
        }

        public void setOn_date(String on_date) {
            this.on_date = on_date;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setSubid(int subid) {
            this.subid = subid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVtt(int vtt) {
            this.vtt = vtt;
        }
    }
}
