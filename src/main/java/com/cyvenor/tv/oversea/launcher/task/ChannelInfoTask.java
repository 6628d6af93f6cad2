/*
 * Describes the channel-list request for the shared request wrapper. The base class takes the
 * callback and the parameters, and this subclass supplies the endpoint path, the api-type key and
 * the ChannelEntity result type.
 */
package com.cyvenor.tv.oversea.launcher.task;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;

public class ChannelInfoTask extends MgtvRequestWrapper<ChannelEntity> {

    private final String TAG = "ChannelInfoTask";

    public ChannelInfoTask(ResponseCallback<ChannelEntity> callback, BaseParameterWrapper httpParameter) {
        super(callback, httpParameter);
    }

    @Override
    public String getApiName() {
        return "inott/videoChannel/getChannels";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    /**
     * Only forwards to the base parser.
     */
    @Override
    public ChannelEntity parseData(String dataText) {
        return super.parseData(dataText);
    }
}
