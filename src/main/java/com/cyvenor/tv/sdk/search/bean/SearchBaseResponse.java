/*
 * Generic envelope of a search reply: an int code and a payload of type T, which stay 0 and null
 * until set.
 */
package com.cyvenor.tv.sdk.search.bean;

public class SearchBaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
