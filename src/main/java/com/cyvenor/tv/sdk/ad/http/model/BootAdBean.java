/*
 * Holds one boot ad as read from the server's answer: its media url, the windows it may show in,
 * where a click leads and one list of tracking urls per playback event. canGotoVodPage decides
 * from jumpKind alone whether a click may open a VOD page. toString prints url, localUrl,
 * duration, jumpKind and jumpId and leaves the rest out.
 */
package com.cyvenor.tv.sdk.ad.http.model;

import java.util.List;

import app.ad.AdStateHolder;

/**
 * One boot ad of the ad server's answer. ctime and mtime hold the windows the ad may show in, each
 * "start,end" in epoch seconds. localUrl is set on the device once the file is cached.
 */
public class BootAdBean {
    private String url;
    private String localUrl;
    private int duration;
    /**
     * Each entry is one whole window kept as an unparsed "start,end" string, so a list of two
     * entries means two separate windows; any time check must split and parse each entry itself.
     */
    private List<String> ctime;
    private List<String> mtime;
    private String title;
    private String jumptype;
    /**
     * Only jumpKind feeds canGotoVodPage; jumptype, jumpId and childId are carried along untouched
     * by this class.
     */
    private String jumpKind;
    private String jumpId;
    private String childId;
    private String suuid;
    private String err;
    /**
     * Tracking url lists, one per event: impression, click, close, the three quarter points and
     * complete. Each is null when the answer leaves it out, so callers must check before
     * iterating.
     */
    private List<String> impression;
    private List<String> click;
    private List<String> close;
    private List<String> firstQuartile;
    private List<String> midpoint;
    private List<String> thirdQuartile;
    private List<String> complete;

    /**
     * Only the jump kinds the boot ad knows open a VOD page.
     */
    public boolean canGotoVodPage() {
        // The null check comes first, so contains is never asked about null and a missing jumpKind
        // always gives false; any other value gives true only if AdStateHolder's allowed set holds
        // that exact string.
        return jumpKind != null && AdStateHolder.getAllowedJumpKinds().contains(jumpKind);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getCtime() {
        return ctime;
    }

    public void setCtime(List<String> ctime) {
        this.ctime = ctime;
    }

    public List<String> getMtime() {
        return mtime;
    }

    public void setMtime(List<String> mtime) {
        this.mtime = mtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getJumpKind() {
        return jumpKind;
    }

    public void setJumpKind(String jumpKind) {
        this.jumpKind = jumpKind;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getSuuid() {
        return suuid;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public List<String> getImpression() {
        return impression;
    }

    public void setImpression(List<String> impression) {
        this.impression = impression;
    }

    public List<String> getClick() {
        return click;
    }

    public void setClick(List<String> click) {
        this.click = click;
    }

    public List<String> getClose() {
        return close;
    }

    public void setClose(List<String> close) {
        this.close = close;
    }

    public List<String> getFirstQuartile() {
        return firstQuartile;
    }

    public void setFirstQuartile(List<String> firstQuartile) {
        this.firstQuartile = firstQuartile;
    }

    public List<String> getMidpoint() {
        return midpoint;
    }

    public void setMidpoint(List<String> midpoint) {
        this.midpoint = midpoint;
    }

    public List<String> getThirdQuartile() {
        return thirdQuartile;
    }

    public void setThirdQuartile(List<String> thirdQuartile) {
        this.thirdQuartile = thirdQuartile;
    }

    public List<String> getComplete() {
        return complete;
    }

    public void setComplete(List<String> complete) {
        this.complete = complete;
    }

    @Override
    public String toString() {
        // Time windows and tracking lists are left out, so two beans that print alike may still
        // differ.
        return "BootAdBean{url='" + url + "', localUrl='" + localUrl + "', duration=" + duration
                + ", jumpKind='" + jumpKind + "', jumpId='" + jumpId + "'}";
    }
}
