/*
 * Holds user-chosen playback settings as integer codes, plus a 4K switch. Every integer starts at
 * NULL_INT, so a reader can tell an unset setting (-1) apart from any chosen value, including 0.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * 用户设置配置
 * 
 */
public class PlayerSettingConfigInfo {
    /**
     * This is the sentinel for a setting the user has not chosen. The setters accept any int, and
     * a field returns to this value only if a caller passes -1.
     */
    public static final int NULL_INT = -1;
    private int playType = NULL_INT;
    private int definition = NULL_INT;
    private int videoRatio = NULL_INT;
    private int skipHeadAndTail = NULL_INT;
    private int videoCoding = NULL_INT;

    /**
     * 4k清晰度开关
     */
    private boolean quality4KEnable = false;

    public int getDefinition() {
        return this.definition;
    }

    public int getPlayType() {
        return this.playType;
    }

    public int getSkipHeadAndTail() {
        return this.skipHeadAndTail;
    }

    public int getVideoCoding() {
        return this.videoCoding;
    }

    public int getVideoRatio() {
        return this.videoRatio;
    }

    public boolean isQuality4KEnable() {
        return quality4KEnable;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setQuality4KEnable(boolean quality4KEnable) {
        this.quality4KEnable = quality4KEnable;
    }

    public void setSkipHeadAndTail(int skipHeadAndTail) {
        this.skipHeadAndTail = skipHeadAndTail;
    }

    public void setVideoCoding(int videoCoding) {
        this.videoCoding = videoCoding;
    }

    public void setVideoRatio(int videoRatio) {
        this.videoRatio = videoRatio;
    }

}
