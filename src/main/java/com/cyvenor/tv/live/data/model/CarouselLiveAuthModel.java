/*
 * Holds the result of a carousel live authorization lookup as plain mutable fields: top-level
 * String flags and a URL, plus a play_list of PlayListBean entries, each with its own URL, timing
 * strings and DRM values. There is no logic beyond getters and setters, so the order of calls does
 * not matter and nothing is validated. Every value, durations and times included, stays a String
 * that callers must parse themselves.
 */
package com.cyvenor.tv.live.data.model;

import java.util.List;

public class CarouselLiveAuthModel {

    /**
     * All top-level values are Strings with no default, so an unset field reads back as null.
     */
    private String status;
    private String isfree;
    private String url;
    private String ticket_status;
    private String npuk;
    private String isothercdn;
    /**
     * Stored and returned by reference: getPlay_list hands back the same list passed to
     * setPlay_list, not a copy, so edits made through it show up in this model.
     */
    private List<PlayListBean> play_list;

    public String getIsfree() {
        return isfree;
    }

    public String getIsothercdn() {
        return isothercdn;
    }

    public String getNpuk() {
        return npuk;
    }

    public List<PlayListBean> getPlay_list() {
        return play_list;
    }

    public String getStatus() {
        return status;
    }

    public String getTicket_status() {
        return ticket_status;
    }

    public String getUrl() {
        return url;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public void setIsothercdn(String isothercdn) {
        this.isothercdn = isothercdn;
    }

    public void setNpuk(String npuk) {
        this.npuk = npuk;
    }

    public void setPlay_list(List<PlayListBean> play_list) {
        this.play_list = play_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicket_status(String ticket_status) {
        this.ticket_status = ticket_status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One playable entry that only holds values. Its url field is independent of the outer model's
     * url, and neither is derived from the other.
     */
    public static class PlayListBean {

        private String id;
        private String part_id;
        private String duration;
        private String source_id;
        private String play_time;
        private String url;
        /**
         * drmFlag, drmCid and drmToken are independent Strings; nothing here checks that they are
         * set together.
         */
        private String drmFlag;
        private String drmCid;
        private String drmToken;
        private String text;
        private String end_time;

        public String getDrmCid() {
            return drmCid;
        }

        public String getDrmFlag() {
            return drmFlag;
        }

        public String getDrmToken() {
            return drmToken;
        }

        public String getDuration() {
            return duration;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public String getPart_id() {
            return part_id;
        }

        public String getPlay_time() {
            return play_time;
        }

        public String getSource_id() {
            return source_id;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setDrmCid(String drmCid) {
            this.drmCid = drmCid;
        }

        public void setDrmFlag(String drmFlag) {
            this.drmFlag = drmFlag;
        }

        public void setDrmToken(String drmToken) {
            this.drmToken = drmToken;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
