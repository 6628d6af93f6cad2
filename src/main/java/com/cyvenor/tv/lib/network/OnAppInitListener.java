package com.cyvenor.tv.lib.network;

/**
 * 启动请求前的 app 初始化
 */
public interface OnAppInitListener {
    /**
     * app 尚未初始化时在这里完成初始化
     */
    void initAppIfNotInitialized();
}
