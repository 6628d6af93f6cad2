/*
 * Describes the request that fetches the recommendation list. The constructor hands the callback
 * and parameters to MgtvRequestWrapper, and the overrides supply the endpoint path, the address
 * key and how the JSON body becomes a typed response.
 */
package com.cyvenor.tv.sdk.search.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.search.bean.SearchBaseResponse;
import com.cyvenor.tv.sdk.search.bean.recommend.RecommendDataBean;

/**
 * 用于获取联想推荐列表的Request
 *
 */
public class GetRecommendRequest extends MgtvRequestWrapper<SearchBaseResponse<RecommendDataBean>> {
    public GetRecommendRequest(ResponseCallback callBack, BaseParameterWrapper parameterWrapper) {
        super(callBack, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/so4tvapp/hot";
    }

    @Override
    public String getApiType() {
        return "in_ott_search_api_addr";
    }

    @Override
    public SearchBaseResponse<RecommendDataBean> parseData(String data) {
        // The anonymous TypeReference keeps the full generic type, so fastjson builds
        // RecommendDataBean for the data part instead of a plain JSON map.
        return JSON.parseObject(data, new TypeReference<SearchBaseResponse<RecommendDataBean>>() {
        });
    }
}
