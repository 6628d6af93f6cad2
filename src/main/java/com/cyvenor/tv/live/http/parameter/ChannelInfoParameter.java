/*
 * Request parameters for one channel: the id stored by the constructor is put under channel_id in
 * combineParams, and the parent's combineParams then builds the result.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelInfoParameter extends MgtvParameterWrapper {
    private final String CHANNEL_ID = "channel_id";
    private String mChannelId;

    public ChannelInfoParameter(String channelId) {
        super();
        this.mChannelId = channelId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(CHANNEL_ID, mChannelId);
        return super.combineParams();
    }
}
