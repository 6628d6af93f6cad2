/*
 * A map of request parameters that renders itself as a URL-encoded query string. Subclasses add
 * their entries in combineParams. The same string serves as a GET query, a POST body and part of a
 * POST cache key.
 */
package com.cyvenor.tv.base.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 请求参数。子类在 combineParams 中放入自己的参数，buildParameter 把它们拼成 key=value&key=value。
 */
public class BaseParameterWrapper extends HashMap<Object, Object> {

    /**
     * Returns the previous value as text, or null if the key was new.
     */
    public String put(String key, Object value) {
        Object old = super.put(key, value);
        return old == null ? null : old.toString();
    }

    public BaseParameterWrapper combineParams() {
        return this;
    }

    /**
     * Entries with a null value are left out; keys and values are URL-encoded as UTF-8.
     */
    public String buildParameter() {
        // A subclass's combineParams may return null, which gives an empty string.
        BaseParameterWrapper params = combineParams();
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<Object, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> entry = iterator.next();
            // A null key is skipped as well as a null value.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // The separator goes only between kept entries, so {a: "1 2", b: null} gives "a=1+2".
            // Order follows HashMap iteration, not insertion order.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey().toString())).append('=')
                    .append(encode(entry.getValue().toString()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder turns a space into '+' and escapes '&' and '='.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return value;
        }
    }
}
