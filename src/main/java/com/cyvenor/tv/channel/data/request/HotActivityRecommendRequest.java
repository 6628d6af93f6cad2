package com.cyvenor.tv.channel.data.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.bean.RecommendModel;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * Fetches the recommended items of the hot activity entrance on the channel home, under the
 * in_ott_api_addr type like the other extend contents.
 */
public class HotActivityRecommendRequest extends MgtvRequestWrapper<RecommendModel> {

    public HotActivityRecommendRequest(ResponseCallback<RecommendModel> callback, BaseParameterWrapper params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        return "inott/cooperate/extend/hotActivity";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
