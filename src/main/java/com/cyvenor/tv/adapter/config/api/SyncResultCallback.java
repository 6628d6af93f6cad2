package com.cyvenor.tv.adapter.config.api;

/**
 * 同步获取配置的结果回调
 *
 * @param <V> 结果类型
 */
public interface SyncResultCallback<V> {
    void onResult(boolean success, V result);
}
