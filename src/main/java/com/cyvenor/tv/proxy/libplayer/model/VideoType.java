package com.cyvenor.tv.proxy.libplayer.model;

/**
 * PlayerInfo.videoType is null until set. NONE is not applied as a default.
 */
public enum VideoType {
    NONE, // 无
    AD_BOOT, // 启播广告
    AD_PRE, // 片头广告
    AD_MID, // 中插广告
    VOD, // 点播
    LIVE, // 直播
    CAROUSEL, // 轮播
    INSTANT, // 回看
    DLNA, // DLNA
    HOME, // 主界面
    VOD_AUDIO // 音频点播
}
