/*
 * Describes the main search request. The callback and parameter wrapper go to MgtvRequestWrapper,
 * the path and address key pick the search endpoint, and parseData turns the JSON body into a
 * SearchBaseResponse holding a ResultDataModel.
 */
package com.cyvenor.tv.sdk.search.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.search.bean.SearchBaseResponse;
import com.cyvenor.tv.sdk.search.bean.result.ResultDataModel;

public class SearchRequest extends MgtvRequestWrapper<SearchBaseResponse<ResultDataModel>> {

    public SearchRequest(ResponseCallback callBack, BaseParameterWrapper parameterWrapper) {
        super(callBack, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/so4tvapp/search";
    }

    @Override
    public String getApiType() {
        // GetRecommendRequest and GetSuggestRequest return this same key, so all three use one
        // address setting.
        return "in_ott_search_api_addr";
    }

    @Override
    public SearchBaseResponse<ResultDataModel> parseData(String data) {
        return JSON.parseObject(data, new TypeReference<SearchBaseResponse<ResultDataModel>>() {
        });
    }
}
