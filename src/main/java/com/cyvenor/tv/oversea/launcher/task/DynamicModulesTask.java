/*
 * Describes the dynamic-module-data request. Unlike ChannelModulesTask it accepts any
 * BaseParameterWrapper, but it uses the same api-type key and parses into the same
 * ChannelModuleEntity type.
 */
package com.cyvenor.tv.oversea.launcher.task;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

public class DynamicModulesTask extends MgtvRequestWrapper<ChannelModuleEntity> {

    private final String TAG = "DynamicModulesTask";

    public DynamicModulesTask(ResponseCallback<ChannelModuleEntity> callback, BaseParameterWrapper modulesDataParameter) {
        super(callback, modulesDataParameter);
    }
    @Override
    public String getApiName() {
        return "inott/videoChannel/getDynamicModuleDatas";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    /**
     * Adds nothing to the base parse.
     */
    @Override
    public ChannelModuleEntity parseData(String dataText) {
        return super.parseData(dataText);
    }
}
