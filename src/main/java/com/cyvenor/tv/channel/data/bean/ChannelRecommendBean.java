/*
 * Holder for a recommendation reply: status numbers, request fields and a list of
 * ChannelReCommendItemModel items, each set and read as is. It does not extend BaseChannelBean and
 * has no toString of its own, so printing it gives Object's default text.
 */
package com.cyvenor.tv.channel.data.bean;

import java.util.List;

public class ChannelRecommendBean {

    /**
     * The int fields read 0 and the others read null until set, so an absent value cannot be told
     * apart from a real 0.
     */
    private int code;

    private List<ChannelReCommendItemModel> data;

    private int err_code;

    private int isrec;

    private String reqid;

    private String style;

    private String ver;

    public int getCode() {
        return code;
    }

    public List<ChannelReCommendItemModel> getData() {
        return data;
    }

    public int getErr_code() {
        return err_code;
    }

    public int getIsrec() {
        return isrec;
    }

    public String getReqid() {
        return reqid;
    }

    public String getStyle() {
        return style;
    }

    public String getVer() {
        return ver;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ChannelReCommendItemModel> data) {
        this.data = data;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public void setIsrec(int isrec) {
        this.isrec = isrec;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
