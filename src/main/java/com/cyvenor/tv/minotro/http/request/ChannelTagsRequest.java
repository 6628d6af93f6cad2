/*
 * Binds the rider/channel-tag API of the minotro API type to a ChannelTagBean result. The
 * presenter builds it with a channel id and calls execute, and the bean reaches the page's left
 * menu.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.minotro.http.bean.ChannelTagBean;

/**
 * Tag list of a channel, for the left menu of the category page.
 */
public class ChannelTagsRequest extends MgtvRequestWrapper<ChannelTagBean> {

    public ChannelTagsRequest(ResponseCallback callback, MinotroParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "rider/channel-tag";
    }

    @Override
    public String getApiType() {
        return ApiTypeConstants.API_TYPE_MINOTRO;
    }
}
