/*
 * Callback for creating a P2P task: reports failure text, or the content hash and proxy URL
 * prefix.
 */
package com.cyvenor.p2pmanager;

/**
 * 创建p2pTask 完成监听
 */
public interface ICreateP2pTaskListener {
    void onError(String msg);

    /**
     * sn：视频内容文件哈希
     * urlPrefix:p2p代理地址前缀
     **/
    void onSuccess(String sn, String urlPrefix);
}
