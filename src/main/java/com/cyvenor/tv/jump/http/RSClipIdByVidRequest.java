/*
 * Wraps the "epg5/getVRSClipIdByVideoId" call for the inherited request wrapper. Responses are
 * typed as RSClipIdByVidBean, and the callback and parameters go straight to the parent
 * constructor.
 */
package com.cyvenor.tv.jump.http;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class RSClipIdByVidRequest extends MgtvRequestWrapper<RSClipIdByVidBean> {
    public RSClipIdByVidRequest(ResponseCallback callback,
            BaseParameterWrapper paramter) {
        super(callback, paramter);
    }

    @Override
    public String getApiName() {
        return "epg5/getVRSClipIdByVideoId";
    }

    @Override
    public String getApiType() {
        // Same type key as the channel-id-by-packet-id request.
        return "liveapi_api_addr";
    }

}
