/*
 * Carries the recommendation reply for a channel: version, style and request id strings, the list
 * of recommended items, and the integer code, isrec and err_code fields. ChannelRecommendTask
 * fills it with fastjson, and it has no logic of its own.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.channel.data.bean.ChannelReCommendItemModel;

import java.util.List;

/**
 * 频道json数据解析bean
 */
public class ChannelRecommendBean {
    private String ver;
    private String style;
    private String reqid;
    private List<ChannelReCommendItemModel> data;
    /**
     * The three int fields default to 0 when the reply omits them, so an absent value cannot be
     * told apart from a real 0.
     */
    private int code;
    private int isrec;
    private int err_code;

    public int getCode() {
        return code;
    }

    public List<ChannelReCommendItemModel> getData() {
        return data;
    }

    /**
     * The underscore is kept in the accessor names, so the bean property name stays err_code.
     */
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
