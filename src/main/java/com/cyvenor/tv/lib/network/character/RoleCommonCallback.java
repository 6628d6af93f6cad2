/*
 * Turns raw responses into onRealSuccess or onRealFailure for a typed payload and sends every
 * failure to reportError. A transport failure reports first and then calls onRealFailure. In
 * onSuccess the failure paths call onRealFailure first and report afterwards.
 */
package com.cyvenor.tv.lib.network.character;

import androidx.annotation.NonNull;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;

/**
 * 角色接口回调基类
 */
public abstract class RoleCommonCallback<T> implements ResponseCallback {
    private static final String CODE_2010204 = "2010204";
    private static final String DEFAULT_STATUS_SUCCESS = "0";

    /**
     * Always sets the fixed error code CODE_2010204; the arguments fill builder slots as given, so
     * uuid becomes the request method and redirectUrl the trace id.
     */
    private ServerErrorObject getServerErrorObject(String serverCode, String msg, String uuid,
            String requestUrl, String redirectUrl) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildServerCode(serverCode);
        builder.buildErrorCode(CODE_2010204);
        builder.buildErrorMessage(msg);
        //失败请求方法
        builder.buildRequestMethod(uuid);
        builder.buildRequestUrl(requestUrl);
        builder.buildTraceId(redirectUrl);
        return builder.build();
    }

    /**
     * 获取自定义成功CODE
     */
    @NonNull
    protected String getSuccessCode() {
        return DEFAULT_STATUS_SUCCESS;
    }

    @Override
    public void onFailure(ErrorObject errorObject, String uuid) {
        reportError(errorObject, null);
        onRealFailure(errorObject, uuid);
    }

    @Override
    public void onSuccess(NetworkResult result) {
        T object;
        if (result == null) {
            //返回数据为空
            onRealFailure(null, null);
            reportError(null, null);
            return;
        }

        // The cast is unchecked because of erasure; nothing here verifies the payload type.
        object = (T) result.getData();
        if (object == null) {
            onRealFailure(null, result.getCacheTag());
            // A null payload is reported with server code "-1", with getCacheTag as the message
            // and getMessage in the uuid slot.
            reportError(null, getServerErrorObject("-1", result.getCacheTag(), result.getMessage(), result.getUrl(), result.getRedirectUrl()));
            return;
        }

        // The status is read from getCacheKey; with the default, "0" succeeds and any other value
        // is reported as that server code.
        if (getSuccessCode().equals(result.getCacheKey())) {
            onRealSuccess(object);
        } else {
            //服务端返回错误码
            //失败错误信息
            onRealFailure(null, result.getCacheTag());
            reportError(null, getServerErrorObject(result.getCacheKey(), result.getCacheTag(), result.getMessage(), result.getUrl(), result.getRedirectUrl()));
        }
    }

    /**
     * 真正成功回调
     */
    protected abstract void onRealSuccess(@NonNull T result);

    /**
     * 真正失败回调
     */
    protected abstract void onRealFailure(ErrorObject errorObject, String uuid);

    /**
     * 包含服务端错误码的上报
     */
    protected abstract void reportError(ErrorObject errorObject, ServerErrorObject serverErrorObject);

}
