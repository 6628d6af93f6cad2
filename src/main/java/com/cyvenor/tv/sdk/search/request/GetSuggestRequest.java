/*
 * Describes the request for the suggestion-word list. It differs from the other search requests
 * here only in its endpoint path and in parsing the body into a list of SuggestBean.
 */
package com.cyvenor.tv.sdk.search.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.sdk.search.bean.SearchBaseResponse;
import com.cyvenor.tv.sdk.search.bean.suggest.SuggestBean;

import java.util.List;

/**
 * 用于获取联想词列表信息的Request
 *
 */
public class GetSuggestRequest extends MgtvRequestWrapper<SearchBaseResponse<List<SuggestBean>>> {

    public GetSuggestRequest(ResponseCallback callBack, BaseParameterWrapper parameterWrapper) {
        super(callBack, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "ott/so4tvapp/suggest";
    }

    @Override
    public String getApiType() {
        return "in_ott_search_api_addr";
    }

    @Override
    public SearchBaseResponse<List<SuggestBean>> parseData(String data) {
        // Capturing List<SuggestBean> in the TypeReference lets fastjson create each list element
        // as a SuggestBean; with a raw List the elements would be JSON objects.
        return JSON.parseObject(data, new TypeReference<SearchBaseResponse<List<SuggestBean>>>() {
        });
    }
}
