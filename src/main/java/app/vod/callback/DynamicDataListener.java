/*
 * Receives dynamic data initialisation results with error type and code, plus retry notifications.
 */
package app.vod.callback;

import com.cyvenor.tv.vod.dynamic.data.DynamicDataInitBean;

/**
 * Dynamic data interface callback monitoring
 */

public interface DynamicDataListener {
    void onDataInit(DynamicDataInitBean data, int errorType, int errorCode);

    void onRetry();
}
