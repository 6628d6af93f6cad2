package com.cyvenor.tv.oversea.minotro.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.MinotroTagParameter;
import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;

/**
 * Request task for getLibraryTags. Results are parsed into MinotroTagResultEntity through the type
 * argument.
 */
public class MinotroTagTask extends MgtvRequestWrapper<MinotroTagResultEntity> {

    private final String TAG = "SearchTask";

    public MinotroTagTask(final ResponseCallback callback, final MinotroTagParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "inott/overseas/library/getLibraryTags";
    }

    @Override
    public String getApiType() {
        // This address key is shared with MinotroMeidaTask.
        return "in_ott_api_addr";
    }

    @Override
    public MinotroTagResultEntity parseData(String json) {
        return super.parseData(json);
    }
}
