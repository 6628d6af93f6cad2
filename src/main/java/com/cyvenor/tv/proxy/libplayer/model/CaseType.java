package com.cyvenor.tv.proxy.libplayer.model;

/**
 * 播放的标识类
 *
 */
public enum CaseType {
    // 普通
    NORMAL,
    // 切换清晰度
    CHANGE_DEFINITION
}
