/*
 * Ties ChannelTitleParams and a callback typed for a list of TitleDataModel, one per channel tab,
 * to the get-channels path. This class only names the path and the API type; both constructor
 * arguments go to the base wrapper unchanged.
 */
package com.cyvenor.tv.channel.data.request;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.bean.TitleDataModel;
import com.cyvenor.tv.channel.data.params.ChannelTitleParams;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

import java.util.List;

/**
 * The channel tabs of the home.
 */
public class ChannelTitleRequest extends MgtvRequestWrapper<List<TitleDataModel>> {

    public ChannelTitleRequest(ResponseCallback<List<TitleDataModel>> callback, ChannelTitleParams params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // A relative path in the same channel group as the page request.
        return "inott/videoChannel/getChannels";
    }

    @Override
    public String getApiType() {
        // The same type string as ChannelPageRequest, so both resolve against one server.
        return "in_ott_api_addr";
    }
}
