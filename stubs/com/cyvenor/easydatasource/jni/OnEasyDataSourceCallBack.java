// Stand-in for the easydatasource P2P SDK's JNI callback interface
// (com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack), which no registry serves.
package com.cyvenor.easydatasource.jni;

public interface OnEasyDataSourceCallBack {

    void onLogCallback(int logLevel, String log);

    void onPreTaskCallBack(String taskHash, int reason);

    void onSegmentDownloadResult(String taskHash, String segment, int result, int size);

    void onBufferPoolInfo(String taskHash, String info);
}
