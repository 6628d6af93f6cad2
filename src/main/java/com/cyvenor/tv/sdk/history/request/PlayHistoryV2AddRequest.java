/*
 * Posts to playHistory/v2/add and keeps only the response fields outside data.
 */
package com.cyvenor.tv.sdk.history.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryResponseModel;

public class PlayHistoryV2AddRequest extends PlayHistoryBaseRequest {
    public PlayHistoryV2AddRequest(ResponseCallback callback, BaseParameterWrapper parameters) {
        super(callback, parameters);
    }

    @Override
    public String getApiName() {
        return "playHistory/v2/add";
    }

    @Override
    public PlayHistoryResponseModel parseData(String data) {
        // Parses the body into a JSONObject and removes the data field before mapping the rest
        // onto PlayHistoryResponseModel, so the returned model never carries that field.
        JSONObject jsonObject = JSON.parseObject(data);
        jsonObject.remove(KEY_DATA);
        return JSON.toJavaObject(jsonObject, PlayHistoryResponseModel.class);
    }
}
