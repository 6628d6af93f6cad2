/*
 * Keeps the key/value pairs of a page jump both in a string map and in typed fields, and builds a
 * jump parameter object from them. Subclass setValue overrides capture their own keys and then
 * call this one, which also stores every pair in the map. getParams builds the object once and
 * copies data and from onto it on each call.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.jump4.PageJumpParams;

/**
 * <p>
 * Description：跳转参数uri模型
 */
public abstract class BaseUriModel<T extends PageJumpParams> {

    public static final String KEY_DATA = "data";

    private String from;
    private String data;
    private T params;
    private HashMap<String, String> map = new HashMap<>();

    // region 子类重写
    // 创建pagejump
    abstract @NonNull
    T onGetParams();
    // endregion 子类重写

    public final void setMapParams(HashMap<String, String> values) {
        this.map = values;
    }

    public final void addMapParams(HashMap<String, String> values) {
        if (values != null) {
            this.map.putAll(values);
        }
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String value) {
        setValue("from", value);
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        setValue(KEY_DATA, value);
    }

    public void setValue(String key, String value) {
        if ("from".equals(key)) {
            from = value;
        } else if (KEY_DATA.equals(key)) {
            data = value;
        }
        map.put(key, value);
    }

    public final HashMap<String, String> getMapParams() {
        return map;
    }

    public final T getParams() {
        // The object is built only on the first call, so setters for subclass fields that run
        // later do not reach it; data and from are applied again below on every call.
        if (params == null) {
            params = onGetParams();
        }
        if (params != null) {
            params.setData(data);
            params.setFrom(from);
        }
        return params;
    }
}
