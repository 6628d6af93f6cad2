/*
 * Describes one switch target: how the player reads it (readType together with url, proxyUrl or a
 * direct P2P data source) and the ids, formats, retry state and timing values its reports use. The
 * constructor sets only readType and url. Every other field starts at 0, false or null, except
 * p2pfailreason, vsri and vfps, which start as an empty string. setUpdateUrl is the one method
 * that changes readType, moving the source onto the proxy path. readType and url are also public,
 * so getReadType and getUrl return whatever was last written to them.
 */
package com.rallerel.media.player.smooth;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.report.ReportParams;

/**
 * A source the player switches to without a break, such as another definition of the same video.
 * readType says how it is read: 0 from url, 1 through the P2P proxy at proxyUrl, 2 from a direct
 * P2P data source. It also carries what the reports need about it.
 */
public class SmoothMediaSource {
    /**
     * Public and also written by setUpdateUrl, so it can differ from the value given to the
     * constructor; getReadType reads this same field.
     */
    public int readType;
    /**
     * Kept when setUpdateUrl switches to the proxy, so the source's own address stays available
     * alongside proxyUrl.
     */
    public String url;
    public String proxyUrl;
    /** Why P2P could not be used for it, for the reports. */
    public String p2pfailreason = "";

    private int key;
    private int switchMod;
    private int level;
    private int arg;
    private String tsFlowTag;
    private Object data;
    private ReportParams reportParams;
    private IMGTVMediaDataSource p2pDirectSource;
    private String vid;
    private String def;
    private String videoFormat;
    private String fileFormat;
    private String videoFileHash;
    private boolean isp2p;
    private int videoWidth;
    private int videoHeight;
    private boolean lastRetry;
    private int retry;
    private String vsri = "";
    private String vfps = "";
    private long vvTimeT1;
    private long vvTimeT4;
    private long vvTimeT6;
    private long vvTimeVVT;

    public SmoothMediaSource(int readType, String url) {
        this.readType = readType;
        this.url = url;
    }

    public int getReadType() {
        return readType;
    }

    public String getUrl() {
        return url;
    }

    /** Reads the source through the P2P proxy at proxyUrl from now on. */
    public void setUpdateUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
        // Overwrites readType whatever it was, so a source built with 2 also moves to 1, while any
        // p2pDirectSource set earlier stays in place.
        this.readType = 1;
    }

    public int getKey() {
        return key;
    }

    public int getSwitchMod() {
        return switchMod;
    }

    public int getLevel() {
        return level;
    }

    public int getArg() {
        return arg;
    }

    public String getTsFlowTag() {
        return tsFlowTag;
    }

    public void setTsFlowTag(String tsFlowTag) {
        this.tsFlowTag = tsFlowTag;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ReportParams getReportParams() {
        return reportParams;
    }

    public IMGTVMediaDataSource getP2pDirectSource() {
        return p2pDirectSource;
    }

    public void setP2pDirectSource(IMGTVMediaDataSource source) {
        // Only stores the source; readType is not changed here, so setting it to 2 is a separate
        // step.
        p2pDirectSource = source;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setVideoFileHash(String videoFileHash) {
        this.videoFileHash = videoFileHash;
    }

    public void setIsp2p(boolean isp2p) {
        this.isp2p = isp2p;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean getLastRetry() {
        return lastRetry;
    }

    public void setLastRetry(boolean lastRetry) {
        // lastRetry and retry are independent: setting one does not change the other.
        this.lastRetry = lastRetry;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public String getVsri() {
        return vsri;
    }

    public String getVfps() {
        return vfps;
    }

    public long getVVTimeT1() {
        return vvTimeT1;
    }

    public long getVVTimeT4() {
        return vvTimeT4;
    }

    public long getVVTimeT6() {
        return vvTimeT6;
    }

    public long getVVTimeVVT() {
        return vvTimeVVT;
    }
}
