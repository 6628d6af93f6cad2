/*
 * Bundles five player configuration holders into one mutable object, each with its own getter and
 * setter. No holder is created by default, so each getter returns null until a caller sets that
 * part. Callers must populate every part, or check for null, before reading it.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * 播放器初始化数据实体封装类
 * 
 */
public class LibPlayerInitModel {
    /**
     * The five references are independent: a setter stores the instance it is given and touches no
     * other field, so later changes made through that instance are seen here too.
     */
    private PlayerSysConfigInfo sysConfigInfo;
    private PlayerSysPlayerInfo sysPlayerInfo;
    private PlayerAppConfigInfo appConfigInfo;
    private PlayerApiConfigData apiConfigData;
    private PlayerSettingConfigInfo settingConfigInfo;

    public PlayerApiConfigData getApiConfigData() {
        return apiConfigData;
    }

    public PlayerAppConfigInfo getAppConfigInfo() {
        return appConfigInfo;
    }

    public PlayerSettingConfigInfo getSettingConfigInfo() {
        return settingConfigInfo;
    }

    public PlayerSysConfigInfo getSysConfigInfo() {
        return sysConfigInfo;
    }

    public PlayerSysPlayerInfo getSysPlayerInfo() {
        return sysPlayerInfo;
    }

    public void setApiConfigData(PlayerApiConfigData apiConfigData) {
        this.apiConfigData = apiConfigData;
    }

    public void setAppConfigInfo(PlayerAppConfigInfo appConfigInfo) {
        this.appConfigInfo = appConfigInfo;
    }

    public void setSettingConfigInfo(PlayerSettingConfigInfo settingConfigInfo) {
        this.settingConfigInfo = settingConfigInfo;
    }

    public void setSysConfigInfo(PlayerSysConfigInfo sysConfigInfo) {
        this.sysConfigInfo = sysConfigInfo;
    }

    public void setSysPlayerInfo(PlayerSysPlayerInfo sysPlayerInfo) {
        this.sysPlayerInfo = sysPlayerInfo;
    }

}
