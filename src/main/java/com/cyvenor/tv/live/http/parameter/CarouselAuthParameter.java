/*
 * Request parameters for a carousel channel. The channel id and quality given to the constructor
 * are put under channel_id and definition when combineParams runs, next to a fixed time_zone, and
 * the parent's combineParams finishes the result.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class CarouselAuthParameter extends MgtvParameterWrapper {

    private final String CHANNEL_ID = "channel_id";
    private final String DEFINITION = "definition";
    private final String TIME_ZONE = "time_zone";
    private final String DEFAULT_TIME_DIFF = "1";

    private String mChannelId;
    private String mQuality;

    public CarouselAuthParameter(String channelId, String quality) {
        super();
        this.mChannelId = channelId;
        this.mQuality = quality;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(CHANNEL_ID, mChannelId);
        put(DEFINITION, mQuality);
        // time_zone is always the constant "1"; nothing passed to this class changes it.
        put(TIME_ZONE, DEFAULT_TIME_DIFF);
        return super.combineParams();
    }
}
