/*
 * Fetches a GUID from a fixed absolute address by extending NetworkRequest directly. No path
 * lookup, retry scaling, encryption or response envelope applies, and the whole response body is
 * parsed by fastjson into a GuidModel.
 */
package com.cyvenor.tv.lib.network.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.model.GuidModel;

/**
 * 获取guid请求
 */
public class GuidRequest extends NetworkRequest {
    public GuidRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getRequestPath() {
        return "http://guid.ott-provider.example/ott/distribute.do";
    }

    @Override
    public GuidModel parseData(String rawString) {
        return JSON.parseObject(rawString, GuidModel.class);
    }
}
