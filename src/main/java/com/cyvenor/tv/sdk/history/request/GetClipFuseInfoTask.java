/*
 * Sends a ClipFuseInfoParameter to the clip fuse info endpoint, resolved against the
 * "in_ott_api_addr" address type, and reports the outcome to the given callback.
 */
package com.cyvenor.tv.sdk.history.request;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.history.bean.GetClipFuseInfoEntity;

import app.network.params.ClipFuseInfoParameter;

public class GetClipFuseInfoTask extends MgtvRequestWrapper<GetClipFuseInfoEntity> {
    public static final String API_OVERSEA_GET_CLIP_FUSE_INFO = "inott/videoChannel/getClipFuseInfo";
    private final String TAG;

    public GetClipFuseInfoTask(ResponseCallback callback, ClipFuseInfoParameter parameters) {
        super(callback, parameters);
        TAG = "GetClipFuseInfoTask";
    }

    @Override
    public String getApiName() {
        return API_OVERSEA_GET_CLIP_FUSE_INFO;
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public GetClipFuseInfoEntity parseData(String data) {
        return super.parseData(data);
    }
}
