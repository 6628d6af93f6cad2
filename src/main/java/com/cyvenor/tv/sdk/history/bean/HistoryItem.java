/*
 * Holds one play history record with every field boxed, so a field never set reads as null rather
 * than 0. The setters take primitives and box them, so once a field is set this class offers no
 * way to put it back to null.
 */
package com.cyvenor.tv.sdk.history.bean;

/** One history record as the server takes it; a field left unset is left out. */
public class HistoryItem {
    /**
     * Boxed types are what tell an unset field from a real 0; turning one into a primitive would
     * make every record that never set it carry 0 instead.
     */
    private Integer vid;
    private Integer pid;
    private Integer cid;
    private Integer isEnd;
    /**
     * Times and duration are Long; the class neither converts nor checks units, so callers must
     * store whatever unit the server expects.
     */
    private Long updateTime;
    private Long watchTime;
    private Long duration;
    private Integer videoType;
    private Integer fstlvlType;

    /**
     * Getters return the boxed value, so unboxing into an int on a field never set throws
     * NullPointerException.
     */
    public Integer getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public Integer getFstlvlType() {
        return fstlvlType;
    }

    public void setFstlvlType(int fstlvlType) {
        this.fstlvlType = fstlvlType;
    }
}
