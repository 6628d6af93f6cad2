package com.cyvenor.tv.base.network;

/**
 * 网络请求结果回调接口
 *
 * @param <T> 解析结果的类型
 */
public interface ResponseCallback<T> {
    /**
     * 网络请求成功回调接口
     *
     * @param result 请求结果
     */
    void onSuccess(NetworkResult<T> result);

    /**
     * 网络请求失败结果回调
     *
     * @param error 错误对象
     */
    void onFailure(ErrorObject error, String responseBody);
}
