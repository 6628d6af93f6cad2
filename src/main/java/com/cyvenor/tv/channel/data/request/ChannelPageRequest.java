/*
 * Ties ChannelPageParams and a callback typed for ChannelDataModel to the path that returns a
 * channel's modules with their data. This class only names the path and the API type; both
 * constructor arguments go to the base wrapper unchanged.
 */
package com.cyvenor.tv.channel.data.request;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.bean.ChannelDataModel;
import com.cyvenor.tv.channel.data.params.ChannelPageParams;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * The modules of one channel with their data.
 */
public class ChannelPageRequest extends MgtvRequestWrapper<ChannelDataModel> {

    public ChannelPageRequest(ResponseCallback<ChannelDataModel> callback, ChannelPageParams params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // A relative path under the server that the API type below selects.
        return "inott/videoChannel/getModulesAndDatas";
    }

    @Override
    public String getApiType() {
        // The same type string as the channel title and hot activity requests.
        return "in_ott_api_addr";
    }
}
