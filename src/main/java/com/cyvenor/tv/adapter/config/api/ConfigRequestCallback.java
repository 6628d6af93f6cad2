package com.cyvenor.tv.adapter.config.api;

/**
 * ConfigManager 缺少某项配置时，由它向服务器请求，结果交给 callback
 */
public interface ConfigRequestCallback {
    <V> void request(ConfigSyncReqTag tag, SyncResultCallback<V> callback);
}
