package network.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

/**
 * 网络请求回调接口
 */
public interface NetworkCallback {
    /**
     * 请求成功
     * @param data 返回数据
     */
    void onResponse(String data);

    /**
     * 请求逻辑错误
     * @param error 错误信息
     */
    void onError(ServerErrorObject error);

    /**
     * 网络异常
     * @param error 异常信息
     */
    void onNetworkError(ErrorObject error);

    /**
     * 请求完成
     * @param isSuccess 是否成功
     */
    void onComplete(boolean isSuccess);
}
