/*
 * Names the API and its config key for the base request class, and parses the reply data with
 * fastjson into CategoryChannelListModel.
 */
package com.cyvenor.tv.live.http.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;

/**
 * 直播分类频道列表
 * Sent with a CategoryChannelListParameter; the address comes from the server-side config.
 */
public class CategoryChannelListRequest extends MgtvRequestWrapper<CategoryChannelListModel> {

    public CategoryChannelListRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "live/categoryChannelList";
    }

    @Override
    public String getApiType() {
        // Key of the server-side config entry that holds this call's address.
        return "odin_channel_api_addr";
    }

    @Override
    public CategoryChannelListModel parseData(String data) {
        // fastjson gives null for null or empty text, so the result can be null.
        return JSON.parseObject(data, CategoryChannelListModel.class);
    }
}
