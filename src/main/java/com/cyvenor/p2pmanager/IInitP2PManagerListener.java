/*
 * Callbacks the host supplies to receive P2P statistics, error reports, exception reports and log
 * lines forwarded by the manager.
 */
package com.cyvenor.p2pmanager;

/**
 * 日志发送接口
 */
public interface IInitP2PManagerListener {

    //统计回调
    void sendOnLoadP2pReport(String did, String errorName, boolean isLimited, int timeLen);

    //错误上报
    void sendOnP2pErrorReport(String ip, int errCode, String errInfo);

    void reportP2pException(String tag, String msg);

    void P2pLog(String tag, int level, String msg);
}
