/*
 * Holds system-player capability switches and string options, each with a plain getter and setter
 * and no validation. Only isH265Enable and isPlayerPreEnable start true. Every other boolean
 * starts false and every string starts null, so an untouched instance reports those features off
 * and those options unset.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * 系统播放器信息配置
 *
 */
public class PlayerSysPlayerInfo {

    /**
     * These are digit strings that this class never reads itself. The string fields below accept
     * any value, not only these three.
     */
    public static final String STR_0 = "0";
    public static final String STR_1 = "1";
    public static final String STR_2 = "2";

    /**
     * This starts true, so the H265 switch reports enabled until a setter turns it off.
     */
    private boolean isH265Enable = true;
    private boolean isSelfPlayerEnable;
    private boolean isAlphaPlayerEnable;
    /**
     * This has no initializer, so it starts false, like the other boolean switches that lack one.
     */
    private boolean forceDecodeHW;
    
    /**
     * 是否支持ipv6地址解析 默认不支持 
     */
    private boolean isIpv6Enable;
    
    /*** 软解开关, 默认不使用软解 */
    private boolean isSoftPlayEnable;
    
    /**
     * This is one of only two booleans here that default to true, so it stays on unless a setter
     * disables it.
     */
    private boolean isPlayerPreEnable = true;
    
    /*** 是否使用TextureView */
    private boolean isTextureViewEnable;
    
    /*** 是否使用透明TextureView */
    private boolean isAlphaTextureEnable;
    
    /**
     * This and forcePlayer have no default and start null. Null therefore means the option was
     * never set, which is distinct from any of the STR_ constants.
     */
    private String dualPlayerTextureType;
    
    private String forcePlayer;

    /**
     * The URL and the Md5 string are stored independently. Nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    private String wanosAudioConfigUrl;

    private String wanosAudioConfigMd5;

    public String getDualPlayerTextureType() {
        return this.dualPlayerTextureType;
    }

    public String getForcePlayer() {
        return this.forcePlayer;
    }

    public String getWanosAudioConfigMd5() {
        return wanosAudioConfigMd5;
    }

    public String getWanosAudioConfigUrl() {
        return wanosAudioConfigUrl;
    }

    public boolean isAlphaPlayerEnable() {
        return this.isAlphaPlayerEnable;
    }

    public boolean isAlphaTextureEnable() {
        return this.isAlphaTextureEnable;
    }

    public boolean isForceDecodeHW() {
        return forceDecodeHW;
    }

    public boolean isH265Enable() {
        return isH265Enable;
    }
    
    public boolean isIpv6Enable() {
        return isIpv6Enable;
    }

    public boolean isPlayerPreEnable() {
        return isPlayerPreEnable;
    }

    public boolean isSelfPlayerEnable() {
        return this.isSelfPlayerEnable;
    }

    public boolean isSoftPlayEnable() {
        return this.isSoftPlayEnable;
    }

    public boolean isTextureViewEnable() {
        return this.isTextureViewEnable;
    }

    public void setAlphaPlayerEnable(boolean isAlphaPlayerEnable) {
        this.isAlphaPlayerEnable = isAlphaPlayerEnable;
    }

    public void setAlphaTextureEnable(boolean isAlphaTextureEnable) {
        this.isAlphaTextureEnable = isAlphaTextureEnable;
    }

    public void setDualPlayerTextureType(String dualPlayerTextureType) {
        this.dualPlayerTextureType = dualPlayerTextureType;
    }

    public void setForceDecodeHW(boolean forceDecodeHW) {
        this.forceDecodeHW = forceDecodeHW;
    }

    public void setForcePlayer(String forcePlayer) {
        this.forcePlayer = forcePlayer;
    }

    public void setH265Enable(boolean isH265Enable) {
        this.isH265Enable = isH265Enable;
    }

    public void setIpv6Enable(boolean isIpv6Enable) {
        this.isIpv6Enable = isIpv6Enable;
    }

    public void setPlayerPreEnable(boolean isPlayerPreEnable) {
        this.isPlayerPreEnable = isPlayerPreEnable;
    }

    public void setSelfPlayerEnable(boolean isSelfPlayerEnable) {
        this.isSelfPlayerEnable = isSelfPlayerEnable;
    }

    public void setSoftPlayEnable(boolean isSoftPlayEnable) {
        this.isSoftPlayEnable = isSoftPlayEnable;
    }

    public void setTextureViewEnable(boolean isTextureViewEnable) {
        this.isTextureViewEnable = isTextureViewEnable;
    }

    public void setWanosAudioConfigMd5(String wanosAudioConfigMd5) {
        this.wanosAudioConfigMd5 = wanosAudioConfigMd5;
    }

    public void setWanosAudioConfigUrl(String wanosAudioConfigUrl) {
        this.wanosAudioConfigUrl = wanosAudioConfigUrl;
    }

}
