/*
 * Fetches subtitle file info from a full URL built from a fixed host prefix and the CDN path taken
 * from the parameter, then parses the reply into a SubtitleFileInfoModel. Unlike the other tasks,
 * getApiName returns an absolute URL and getApiType an empty key.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.data.model.subtitle.SubtitleFileInfoModel;

import app.request.params.SubtitleCdnParameter;

import log.Logger;

/**
 * subtitle file info
 */
public class SubtitleFileInfoTask extends MgtvRequestWrapper<SubtitleFileInfoModel> {

    private static final String TAG = "SubtitleFileInfoTask";
    /**
     * The constructor replaces this with the parameter's CDN path; if that getter returns null,
     * getApiName yields the prefix followed by the text null.
     */
    private String mCdn3UrlCache = "";

    public SubtitleFileInfoTask(ResponseCallback callback, SubtitleCdnParameter params) {
        super(callback, params);
        mCdn3UrlCache = params.getSubtitleCdn3Url();
    }

    @Override
    public String getApiName() {
        return "http://disp.titan.example" + mCdn3UrlCache;
    }

    @Override
    public String getApiType() {
        return "";
    }

    @Override
    public SubtitleFileInfoModel parseData(String response) {

        Logger.debug(TAG, "subtitle CDN3(file info) response = " + response);
        SubtitleFileInfoModel mSubtitleFileInfoModel;
        try {
            // Parse errors are caught and return null instead of propagating.
            mSubtitleFileInfoModel = JSON.parseObject(response, SubtitleFileInfoModel.class);
        } catch(Exception e) {
            Logger.error(TAG, "paseData error !!! ");
            return null;
        }
        return mSubtitleFileInfoModel;
    }
}
