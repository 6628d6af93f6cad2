/*
 * Defines a request task that calls the getLibraryTagDatas library endpoint and types its response
 * as MinotroMediaResultEntitiy through the wrapper's type argument. It supplies only the endpoint
 * path and address key, and passes the callback and parameter straight to the wrapper.
 */
package com.cyvenor.tv.oversea.minotro.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.MinotroMediaParameter;
import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;

public class MinotroMeidaTask extends MgtvRequestWrapper<MinotroMediaResultEntitiy> {

    private final String TAG = "MinotroMeidaTask";

    public MinotroMeidaTask(final ResponseCallback callback, final MinotroMediaParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "inott/overseas/library/getLibraryTagDatas";
    }

    @Override
    public String getApiType() {
        // This is the same address key MinotroTagTask uses, so both library calls resolve against
        // one base address.
        return "in_ott_api_addr";
    }

    @Override
    public MinotroMediaResultEntitiy parseData(String json) {
        // Parsing is left entirely to the wrapper, so the response type comes only from the
        // class's type argument.
        return super.parseData(json);
    }
}
