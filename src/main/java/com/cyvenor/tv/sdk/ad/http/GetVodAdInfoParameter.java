/*
 * Parameters for the vod ad request, built like the live ones: the ad info goes under "p" as JSON,
 * the video info under "v", and a random UUID under "id", then the base class combines them.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.UUID;

/**
 * GetVodAdRequest请求参数
 */

public class GetVodAdInfoParameter extends BaseParameterWrapper {


    private final String NAME_P = "p";
    private final String NAME_V = "v";
    private final String NAME_ID = "id";


    private ReqAdInfo adInfo;
    private ReqVideoInfo videoInfo;

    public GetVodAdInfoParameter(ReqAdInfo adInfo, ReqVideoInfo videoInfo) {
        this.adInfo = adInfo;
        this.videoInfo = videoInfo;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(NAME_P, JSON.toJSONString(adInfo));
        put(NAME_V, JSON.toJSONString(videoInfo));
        // A new UUID on each call keeps the ids of repeated requests distinct.
        put(NAME_ID, UUID.randomUUID().toString());
        return super.combineParams();
    }
}
