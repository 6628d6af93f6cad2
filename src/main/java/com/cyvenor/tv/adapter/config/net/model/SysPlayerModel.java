/*
 * Holds player tuning values as plain int fields with accessors, plus named int constants in
 * pairs. The class never checks a field against the constants or ties one to the other. The
 * constants only give names to the values 0 and 1 in their flag, core, render and address-info
 * groups.
 */
package com.cyvenor.tv.adapter.config.net.model;

public class SysPlayerModel {
    /**
     * Each pair names 0 and 1. A field left at its default of 0 therefore already equals the
     * 0-valued constant of whichever pair describes it, such as INT_FALSE, RENDER_SURFACE_VIEW or
     * TYPE_ADDRINFO_DEFAULT.
     */
    public static final int INT_TRUE = 1;
    public static final int INT_FALSE = 0;

    public static final int CORE_MGTV = 0;
    public static final int CORE_SYSTEM = 1;

    public static final int RENDER_SURFACE_VIEW = 0;
    public static final int RENDER_TEXTURE_VIEW = 1;

    public static final int TYPE_ADDRINFO_DEFAULT = 0;
    public static final int TYPE_ADDRINFO_THREAD = 1;

    /**
     * All thirteen fields are ints starting at 0. The timeouts, speeds and retry counts carry no
     * unit or allowed range in this class, so what a number means depends entirely on the code
     * that reads it. A setter accepts any int, including negatives, without complaint.
     */
    private int loadRetryTime;
    private int tsNotSkip;
    private int renderType;
    private int mpType;
    private int accurateSeek;
    private int openTimeout;
    private int rwTimeout;
    private int addrinfoType;
    private int addrinfoTimeout;
    private int changeSourceAsync;
    private int isSoft;
    private int bufferTimeout;
    private int weakNetSpeed;

    public int getAccurateSeek() {
        return accurateSeek;
    }

    public int getAddrinfoTimeout() {
        return addrinfoTimeout;
    }

    public int getAddrinfoType() {
        return addrinfoType;
    }

    public int getBufferTimeout() {
        return bufferTimeout;
    }

    public int getChangeSourceAsync() {
        return changeSourceAsync;
    }

    public int getIsSoft() {
        return isSoft;
    }

    public int getLoadRetryTime() {
        return loadRetryTime;
    }

    public int getMpType() {
        return mpType;
    }

    public int getOpenTimeout() {
        return openTimeout;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getRwTimeout() {
        return rwTimeout;
    }

    public int getTsNotSkip() {
        return tsNotSkip;
    }

    public int getWeakNetSpeed() {
        return weakNetSpeed;
    }

    public void setAccurateSeek(int accurateSeek) {
        this.accurateSeek = accurateSeek;
    }

    public void setAddrinfoTimeout(int addrinfoTimeout) {
        this.addrinfoTimeout = addrinfoTimeout;
    }

    public void setAddrinfoType(int addrinfoType) {
        this.addrinfoType = addrinfoType;
    }

    public void setBufferTimeout(int bufferTimeout) {
        this.bufferTimeout = bufferTimeout;
    }

    public void setChangeSourceAsync(int changeSourceAsync) {
        this.changeSourceAsync = changeSourceAsync;
    }

    public void setIsSoft(int isSoft) {
        this.isSoft = isSoft;
    }

    public void setLoadRetryTime(int loadRetryTime) {
        this.loadRetryTime = loadRetryTime;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
    }

    public void setOpenTimeout(int openTimeout) {
        this.openTimeout = openTimeout;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setRwTimeout(int rwTimeout) {
        this.rwTimeout = rwTimeout;
    }

    public void setTsNotSkip(int tsNotSkip) {
        this.tsNotSkip = tsNotSkip;
    }

    public void setWeakNetSpeed(int weakNetSpeed) {
        this.weakNetSpeed = weakNetSpeed;
    }
}
