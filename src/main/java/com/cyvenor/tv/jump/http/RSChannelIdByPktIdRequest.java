/*
 * Wraps the "epg5/getVRSChannelIdByPacketId" call for the inherited request wrapper. The response
 * is typed as RSChannelIdByPktBean, and the callback and parameters go straight to the parent.
 */
package com.cyvenor.tv.jump.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class RSChannelIdByPktIdRequest extends MgtvRequestWrapper<RSChannelIdByPktBean> {
    public RSChannelIdByPktIdRequest(ResponseCallback callback,
            BaseParameterWrapper paramter) {
        super(callback, paramter);
    }

    @Override
    public String getApiName() {
        return "epg5/getVRSChannelIdByPacketId";
    }

    @Override
    public String getApiType() {
        // Same type key the clip-id lookup returns.
        return "liveapi_api_addr";
    }

}
