package com.cyvenor.tv.vod.data.model.subtitle;

/**
 * Subtitle file response: a status ("ok") and, in info, the address of the subtitle file.
 */
public class SubtitleFileInfoModel {

    private String status;
    private String info;

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "[ status: " + status + ", info: " + info + " ]";
    }
}
