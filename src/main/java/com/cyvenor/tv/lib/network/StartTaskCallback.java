package com.cyvenor.tv.lib.network;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;

/**
 *Description :获取系统启动数据接口
 */
public interface StartTaskCallback<T> {
    /**
     * 请求成功
     *
     * @param networkResult 内容的实体
     */
    void onSuccess(NetworkResult networkResult);

    /**
     * 请求失败
     *
     * @param error  异常信息:含异常类型、异常信息、异常码
     * @param reason 错误消息
     */
    void onRequestFailure(ErrorObject error, String reason);

    /**
     * 服务器启动请求异常错误回调
     */
    void onStartTaskFailure(ServerErrorObject serverErrorObject);

}
