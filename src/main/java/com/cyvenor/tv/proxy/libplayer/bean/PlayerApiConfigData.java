/*
 * Holds switches and values from online configuration, each with a plain getter and setter and no
 * validation. Defaults come only from the field initializers: the video-view API switch starts on,
 * every other boolean starts off, the integer starts at zero and the string at null.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * 线上配置开关
 * 
 */
public class PlayerApiConfigData {

    /**
     * This is the only field initialized to true, so a fresh instance reports it enabled until a
     * setter turns it off.
     */
    private boolean isVideoViewApiEnable = true;

    /*** 设置页联系我们说明字段 */
    private String settingConnectUs;

    /*** cdn鉴权能力是否打开 默认关闭 */
    private boolean isCdnAuthOn;

    /*** 是否开启smooth切换清晰度，默认为false */
    private boolean isSmoothSwitchQuality = false;

    /*** P2P每日写入最大值 */
    private int p2pDayWriteMax;

    /**
     * It has no initializer, so it starts false, like the CDN authentication switch.
     */
    private boolean isDrmNewSwitchOn;

    public int getP2pDayWriteMax() {
        return this.p2pDayWriteMax;
    }

    public String getSettingConnectUs() {
        return this.settingConnectUs;
    }

    public boolean isCdnAuthOn() {
        return isCdnAuthOn;
    }

    public boolean isDrmNewSwitchOn() {
        return isDrmNewSwitchOn;
    }

    public boolean isSmoothSwitchQuality() {
        return this.isSmoothSwitchQuality;
    }

    public boolean isVideoViewApiEnable() {
        return this.isVideoViewApiEnable;
    }

    public void setCdnAuthOn(boolean isCdnAuthOn) {
        this.isCdnAuthOn = isCdnAuthOn;
    }

    public void setDrmNewSwitchOn(boolean isDrmNewSwitchOn) {
        this.isDrmNewSwitchOn = isDrmNewSwitchOn;
    }

    public void setP2pDayWriteMax(int p2pDayWriteMax) {
        this.p2pDayWriteMax = p2pDayWriteMax;
    }

    public void setSettingConnectUs(String settingConnectUs) {
        this.settingConnectUs = settingConnectUs;
    }

    public void setSmoothSwitchQuality(boolean isSmoothSwitchQuality) {
        this.isSmoothSwitchQuality = isSmoothSwitchQuality;
    }

    public void setVideoViewApiEnable(boolean isVideoViewApiEnable) {
        this.isVideoViewApiEnable = isVideoViewApiEnable;
    }

}
