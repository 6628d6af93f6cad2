package com.cyvenor.tv.base.network;

/**
 * 网络请求结果回调接口
 */
public interface ResponseCallback {
    /**
     * 网络请求成功回调接口
     *
     * @param result 请求结果
     */
    void onSuccess(NetworkResult result);

    /**
     * 网络请求失败结果回调
     *
     * @param error 错误对象
     */
    void onFailure(ErrorObject error, String responseBody);
}
