/*
 * Request parameters for a channel quality lookup: the play id and type stored by the constructor
 * are put under channel_id and type when combineParams runs, before the parent's combineParams.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelQualityParameter extends MgtvParameterWrapper {
    private final String TYPE = "type";
    private final String CHANNEL_ID = "channel_id";

    private String mPlayId;
    private String mType;

    public ChannelQualityParameter(String playId, String type) {
        super();
        this.mPlayId = playId;
        this.mType = type;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The play id is sent under the channel_id key.
        put(CHANNEL_ID, mPlayId);
        put(TYPE, mType);
        return super.combineParams();
    }
}
