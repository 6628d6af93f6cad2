/*
 * Callback for a typed request: onSuccess receives the result, and onFailed receives a string code
 * plus an int error code.
 */
package com.cyvenor.tv.oversea.http;

public interface RequestListener<T> {

    void onSuccess(T t);

    void onFailed(String code, int errorCode);

}
