/*
 * Describes the play-URL authorization request. It gives the base request wrapper only the API
 * path and the API-type key. It does not override parseData, so turning the reply into an
 * AuthDataModel is left to the base class.
 */
package com.cyvenor.tv.vod.data.tasks;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;

/**
 * 鉴权token task
 */
public class AuthTask extends MgtvRequestWrapper<AuthDataModel> {

    public AuthTask(ResponseCallback callback, BaseParameterWrapper params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "epg5/getVodPlayUrl_v2";
    }

    @Override
    public String getApiType() {
        return "liveapi_api_addr";
    }

}
