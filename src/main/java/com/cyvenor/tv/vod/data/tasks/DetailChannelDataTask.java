/*
 * Requests a channel index page and parses the JSON reply into a ChannelPageBean, whose data holds
 * the channel's module list. The base wrapper gets the path and the API-type key from the two
 * overrides.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.dynamic.data.ChannelPageBean;

import app.request.params.ChannelTitleParameter;

import log.Logger;

public class DetailChannelDataTask extends MgtvRequestWrapper<ChannelPageBean> {

    private static final String TAG = "DetailChannelDataTask";

    public DetailChannelDataTask(ResponseCallback callback,
                                 ChannelTitleParameter params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "channel/index";
    }

    @Override
    public String getApiType() {
        return "odin_channel_api_addr";
    }

    @Override
    public ChannelPageBean parseData(String response) {
        Logger.debug(TAG, "response = " + response);
        return JSON.parseObject(response, ChannelPageBean.class);
    }
}
