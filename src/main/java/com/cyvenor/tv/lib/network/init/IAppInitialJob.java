/*
 * Contract for the app's startup job: a run that reports through a callback, plus a done check and
 * a reset.
 */
package com.cyvenor.tv.lib.network.init;

import com.cyvenor.tv.lib.network.init.callback.AppInitialCallback;

/**
 * app 初始化任务
 */
public interface IAppInitialJob {
    /**
     * 检查某个接口的配置是否需要更新
     */
    void checkoutApiUpdate(String apiName);

    void initial(AppInitialCallback callback);

    boolean isInitialed();

    void reset();
}
