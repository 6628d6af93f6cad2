/*
 * Adds no parameters of its own. combineParams simply returns the parent's combined result, so the
 * request carries only what the parent wrapper supplies.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ChannelStarParams extends MgtvParameterWrapper {
    private static final String TAG = "ChannelStarParams";
    private static final String VERSION = "version";

    @Override
    public BaseParameterWrapper combineParams() {
        return super.combineParams();
    }
}
