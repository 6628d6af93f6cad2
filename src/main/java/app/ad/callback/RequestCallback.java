package app.ad.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

/**
 * 网络请求回调
 */
public interface RequestCallback<T> {

    /**
     * 网络请求成功回调
     * @param data 回调参数
     */
    void onSuccess(T data);

    /**
     * 网络请求失败回调
     * @param errorObject   异常信息
     * @param serverErrorObject 服务端异常信息
     */
    void onFailure(ErrorObject errorObject, ServerErrorObject serverErrorObject);
}
