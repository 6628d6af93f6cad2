/*
 * Groups one parsed configuration response into four parts: API address entries, common API
 * entries, single-key entries and a player settings object. Each setter stores the given reference
 * as is and each getter returns that same reference. A part that was never set stays null, and
 * changing a returned list changes the model's contents.
 */
package com.cyvenor.tv.adapter.config.net.model;

import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;

import java.util.List;

/**
 * 域名信息接口获取数据实体
 */
public class ApiConfigModel {

    private List<ApiAddressElement> apiAddr;//接口地址信息
    private List<CommonApiElement> commonApiConfig;//共通接口信息
    private List<SingleConfigElement> singleKeyConfig;//单配置信息
    private SysPlayerInfo sysPlayer; //播放器配置

    public List<ApiAddressElement> getApiAddr() {
        return apiAddr;
    }

    public List<CommonApiElement> getCommonApiConfig() {
        return commonApiConfig;
    }

    public List<SingleConfigElement> getSingleKeyConfig() {
        return singleKeyConfig;
    }

    public SysPlayerInfo getSysPlayer() {
        return sysPlayer;
    }

    public void setApiAddr(List<ApiAddressElement> apiAddr) {
        this.apiAddr = apiAddr;
    }

    public void setCommonApiConfig(List<CommonApiElement> commonApiConfig) {
        this.commonApiConfig = commonApiConfig;
    }

    public void setSingleKeyConfig(List<SingleConfigElement> singleKeyConfig) {
        this.singleKeyConfig = singleKeyConfig;
    }

    public void setSysPlayer(SysPlayerInfo sysPlayer) {
        this.sysPlayer = sysPlayer;
    }

}
