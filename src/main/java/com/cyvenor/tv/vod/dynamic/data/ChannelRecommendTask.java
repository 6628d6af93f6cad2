/*
 * Requests user-based recommendations for a channel at ott/user under the recommend address key,
 * and parses the reply straight into a ChannelRecommendBean.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

import app.request.params.CidParameter;

import log.Logger;

/**
 * 频道页面请求task
 */
public class ChannelRecommendTask extends MgtvRequestWrapper<ChannelRecommendBean> {

    /**
     * This shares its tag with ChannelUPGCTask, so log lines from both tasks appear under one tag.
     */
    private static final String TAG = "ChannelUPGCTask";

    public ChannelRecommendTask(ResponseCallback callback, CidParameter params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "ott/user";
    }

    @Override
    public String getApiType() {
        return "recommend_api_addr";
    }

    @Override
    public ChannelRecommendBean parseData(String response) {
        Logger.debug(TAG, "response = " + response);
        // There is no try here, so a malformed reply throws out of parseData.
        return JSON.parseObject(response, ChannelRecommendBean.class);
    }
}
