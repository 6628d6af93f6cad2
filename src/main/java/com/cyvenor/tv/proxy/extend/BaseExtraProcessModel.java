/*
 * Base for fastjson models that keeps JSON keys with no matching field: fastjson calls
 * processExtra for each such pair, and they go into a map created on first use. getUnParseValue
 * reads them back.
 */
package com.cyvenor.tv.proxy.extend;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.util.HashMap;
import java.util.Map;

import app.util2.StringUtils;

public class BaseExtraProcessModel implements ExtraProcessable {
    private Map<String, Object> mUnParseExtraInfo;

    public Map<String, Object> getUnParseExtraInfo() {
        return mUnParseExtraInfo;
    }

    public Object getUnParseValue(String key) {
        // Null results cover both an empty key and a model that never saw an extra key.
        if (StringUtils.isEmpty(key) || mUnParseExtraInfo == null) {
            return null;
        }
        return mUnParseExtraInfo.get(key);
    }

    @Override
    public void processExtra(String key, Object value) {
        if (mUnParseExtraInfo == null) {
            mUnParseExtraInfo = new HashMap<>();
        }
        // A key seen twice keeps only its last value.
        mUnParseExtraInfo.put(key, value);
    }
}
