/*
 * Request parameters for live playback authorisation. The constructor takes the channel id and
 * quality, and the setters add npuk and a retry count. combineParams puts all of them plus a fixed
 * time_zone, so the setters must be called before it for their values to be included.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class LiveAuthParameter extends MgtvParameterWrapper {

    private final String CHANNEL_ID = "channel_id";
    private final String DEFINITION = "definition";
    private final String NPUK = "npuk";
    private final String TIME_ZONE = "time_zone";
    private final String RETRY_TIMES = "retry_times";
    private final String DEFAULT_TIME_DIFF = "1";

    private String mChannelId;
    private String mQuality;
    private String mNpuk;
    private int mRetryTimes;

    public LiveAuthParameter(String channelId, String quality) {
        super();
        this.mChannelId = channelId;
        this.mQuality = quality;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(CHANNEL_ID, mChannelId);
        put(DEFINITION, mQuality);
        put(TIME_ZONE, DEFAULT_TIME_DIFF);
        // npuk is put whatever its value, including the null left when setNpuk was never called.
        put(NPUK, mNpuk);
        // Only counts 1 to 3 are sent: the default 0 and, say, 4 both leave retry_times out.
        if (mRetryTimes > 0 && mRetryTimes <= 3) {
            put(RETRY_TIMES, mRetryTimes);
        }
        return super.combineParams();
    }

    public void setNpuk(String npuk) {
        mNpuk = npuk;
    }

    public void setRetryTimes(int retryTimes) {
        mRetryTimes = retryTimes;
    }
}
