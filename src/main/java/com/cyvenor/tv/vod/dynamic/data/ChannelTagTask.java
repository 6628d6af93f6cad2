/*
 * Requests a channel's tag data at rider/channel-tag and parses the reply into a ChannelTagBean,
 * whose data is a HomeTagDataModel.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

import app.request.params.ChannelParameter;

import log.Logger;

public class ChannelTagTask extends MgtvRequestWrapper<ChannelTagBean> {

    private static final String TAG = "ChannelTagTask";

    public ChannelTagTask(ResponseCallback callback, ChannelParameter params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // Path served under the minotro address key.
        return "rider/channel-tag";
    }

    @Override
    public String getApiType() {
        return "minotro_api_addr";
    }

    @Override
    public ChannelTagBean parseData(String response) {
        // The response is logged in full before parsing; a parse failure throws out of this
        // method, since nothing catches it.
        Logger.debug(TAG, "parseData response : " + response);
        return JSON.parseObject(response, ChannelTagBean.class);
    }
}
