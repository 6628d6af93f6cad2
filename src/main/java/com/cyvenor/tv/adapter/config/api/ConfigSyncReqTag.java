/*
 * Enum with one value, so every request is keyed by it.
 */
package com.cyvenor.tv.adapter.config.api;

/**
 * 需要向服务器同步获取的配置
 */
public enum ConfigSyncReqTag {
    /**
     * The AB test config.
     */
    TAG_AB_TEST
}
