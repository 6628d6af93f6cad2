/*
 * Requests subtitle title data at video/title under the VOD address key and parses the JSON reply
 * into a SubtitleCdnInfoModel.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.data.model.subtitle.SubtitleCdnInfoModel;

import app.request.params.PartInfoParameter;

import log.Logger;

/**
 * subtitle cdn info
 */
public class SubtitleCdnInfoTask extends MgtvRequestWrapper<SubtitleCdnInfoModel> {

    private static final String TAG = "SubtitleCdnInfoTask";

    public SubtitleCdnInfoTask(ResponseCallback callback, PartInfoParameter params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "video/title";
    }

    @Override
    public String getApiType() {
        return "odin_vod_v2_api_addr";
    }

    @Override
    public SubtitleCdnInfoModel parseData(String response) {
        // The whole raw response is logged before parsing, because the error path below logs no
        // payload.
        Logger.debug(TAG, "subtitle CDN2 real response = " + response);
        SubtitleCdnInfoModel mSubtitleCdnInfoModel;
        try {
            // Any fastjson exception becomes a null result, so callers must treat null as a failed
            // parse rather than expect an exception.
            mSubtitleCdnInfoModel = JSON.parseObject(response, SubtitleCdnInfoModel.class);
        } catch(Exception e) {
            Logger.error(TAG, "paseData error !!! ");
            return null;
        }
        return mSubtitleCdnInfoModel;
    }
}
