/*
 * Describes the request for a channel's modules and their data. The constructor is typed to
 * ChannelModulesParameter, so only that parameter class can be passed, and the base wrapper sends
 * the call and parses the reply into ChannelModuleEntity.
 */
package com.cyvenor.tv.oversea.launcher.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.ChannelModulesParameter;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

public class ChannelModulesTask extends MgtvRequestWrapper<ChannelModuleEntity> {

    private final String TAG = "ChannelModulesTask";

    public ChannelModulesTask(ResponseCallback<ChannelModuleEntity> callback, ChannelModulesParameter httpParameter) {
        super(callback, httpParameter);
    }

    @Override
    public String getApiName() {
        return "inott/videoChannel/getModulesAndDatas";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    /**
     * Parsing is left entirely to the base class.
     */
    @Override
    public ChannelModuleEntity parseData(String dataText)
    {
        return super.parseData(dataText);
    }
}
