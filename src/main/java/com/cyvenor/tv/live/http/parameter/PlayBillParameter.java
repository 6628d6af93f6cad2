/*
 * Request parameters for a channel's play bill: combineParams puts the constructor's channel id
 * and a current_day entry, then hands off to the parent's combineParams.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class PlayBillParameter extends MgtvParameterWrapper {
    private final String CHANNEL_ID = "channel_id";
    private final String CURRENT_DAY = "current_day";

    private String mChannelId;

    public PlayBillParameter(String channelId) {
        super();
        this.mChannelId = channelId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(CHANNEL_ID, mChannelId);
        // current_day is always sent as an empty string.
        put(CURRENT_DAY, "");
        return super.combineParams();
    }
}
