/*
 * Common base of the play history v2 requests. Each subclass supplies only the endpoint name,
 * while this class fixes the "history_api_addr" address type and the default parsing. Its
 * package-private constructor limits subclasses to this package.
 */
package com.cyvenor.tv.sdk.history.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;

/**
 * 播放历史
 */
public abstract class PlayHistoryBaseRequest extends MgtvRequestWrapper<PlayHistoryResponseModel> {

    /**
     * Name of the response field that the add, clear, delete and heartbeat requests drop before
     * mapping.
     */
    protected static final String KEY_DATA = "data";

    PlayHistoryBaseRequest(ResponseCallback callback, BaseParameterWrapper parameters) {
        super(callback, parameters);
    }

    @Override
    public String getApiType() {
        return "history_api_addr";
    }

    @Override
    public PlayHistoryResponseModel parseData(String data) {
        // Maps the whole body, including its data field, onto PlayHistoryResponseModel with
        // fastjson.
        return JSON.parseObject(data, PlayHistoryResponseModel.class);
    }


}
