/*
 * Names the overseas search endpoint and its address key for the MgtvRequestWrapper base and types
 * the result as SearchResultEntity; parseData only delegates to the base.
 */
package com.cyvenor.tv.oversea.search.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.SearchParameter;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;

public class SearchTask extends MgtvRequestWrapper<SearchResultEntity> {

    private final String TAG = "SearchTask";

    public SearchTask(ResponseCallback callback, SearchParameter searchParameter) {
        super(callback, searchParameter);
    }

    @Override
    public String getApiName() {
        return "inott/overseas/search/search";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public SearchResultEntity parseData(String reslutStr) {
        return super.parseData(reslutStr);
    }
}
