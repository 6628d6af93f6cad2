/*
 * Parameters for the live ad request: combineParams writes the ad info under "p" and the video
 * info under "v" as JSON, adds a random UUID under "id", then lets the base class combine them.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.UUID;

/**
 * GetLiveAdRequest请求参数
 */

public class GetLiveAdInfoParameter extends BaseParameterWrapper {

    private final String NAME_P = "p";
    private final String NAME_V = "v";
    private final String NAME_ID = "id";

    private ReqAdInfo adInfo;
    private ReqVideoInfo videoInfo;

    public GetLiveAdInfoParameter(ReqAdInfo adInfo, ReqVideoInfo videoInfo) {
        this.adInfo = adInfo;
        this.videoInfo = videoInfo;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(NAME_P, JSON.toJSONString(adInfo));
        put(NAME_V, JSON.toJSONString(videoInfo));
        // A new UUID is made on every combineParams call, so each built request carries a
        // different id.
        put(NAME_ID, UUID.randomUUID().toString());
        return super.combineParams();
    }
}
