/*
 * Requests UPGC recommendations at upgc/recommend under the UPGC address key and parses the reply
 * into a ChannelUpgcBean.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

import app.request.params.ChannelUpgcParameter;

import log.Logger;

/**
 * 频道页面upgcTask
 */
public class ChannelUPGCTask extends MgtvRequestWrapper<ChannelUpgcBean> {

    private static final String TAG = "ChannelUPGCTask";

    public ChannelUPGCTask(ResponseCallback callback, ChannelUpgcParameter params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "upgc/recommend";
    }

    @Override
    public String getApiType() {
        return "upgc_api_addr";
    }

    @Override
    public ChannelUpgcBean parseData(String response) {
        Logger.debug(TAG, "response = " + response);
        // fastjson exceptions are not caught here, so a bad reply propagates to whoever calls
        // parseData; the raw text is logged first.
        return JSON.parseObject(response, ChannelUpgcBean.class);
    }
}
