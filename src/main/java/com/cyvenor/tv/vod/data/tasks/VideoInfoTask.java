/*
 * Requests video info at video/info under the same VOD address key as the subtitle title task, and
 * parses the reply into a VideoInfoModel.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import log.Logger;

/**
 * 视频信息task
 */
public class VideoInfoTask extends MgtvRequestWrapper<VideoInfoModel> {

    private static final String TAG = "VideoInfoTask";

    public VideoInfoTask(ResponseCallback callback, BaseParameterWrapper params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "video/info";
    }

    @Override
    public String getApiType() {
        return "odin_vod_v2_api_addr";
    }

    @Override
    public VideoInfoModel parseData(String response) {
       // The raw response is logged in full at debug level before parsing, because the error log
       // below omits it.
       Logger.debug(TAG, "response = " + response);
        VideoInfoModel mVideoInfoModel;
        try {
            // Catching here keeps a malformed reply from propagating; callers get null instead.
            mVideoInfoModel = JSON.parseObject(response, VideoInfoModel.class);
        }catch (Exception e) {
            Logger.error(TAG, "paseData error !!! ");
            return null;
        }
        return mVideoInfoModel;
    }
}
