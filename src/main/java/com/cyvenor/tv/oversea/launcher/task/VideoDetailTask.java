/*
 * Describes the module-data detail request, which takes a VideoDetailParameter and yields a
 * VideoDetailEntity. Like the other tasks here, it uses the in_ott_api_addr api type and leaves
 * parsing to the base class.
 */
package com.cyvenor.tv.oversea.launcher.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.VideoDetailParameter;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;

public class VideoDetailTask extends MgtvRequestWrapper<VideoDetailEntity> {

    private final String TAG = "ChannelModulesTask";

    public VideoDetailTask(ResponseCallback<VideoDetailEntity> callback, VideoDetailParameter httpParameter) {
        super(callback, httpParameter);
    }
    @Override
    public String getApiName() {
        return "inott/videoChannel/getModuleDataDetail";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    /**
     * Only forwards to the base parser.
     */
    @Override
    public VideoDetailEntity parseData(String dataText) {
        return super.parseData(dataText);
    }
}
