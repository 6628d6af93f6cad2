/*
 * Describes the static-module-data request. Its result is a single ChannelModuleEntity.ModulesBean
 * rather than a whole ChannelModuleEntity, so the callback receives one module.
 */
package com.cyvenor.tv.oversea.launcher.task;

import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.oversea.http.parameter.StaticModulesDataParameter;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

public class GetStaticModuleDataTask extends MgtvRequestWrapper<ChannelModuleEntity.ModulesBean> {

    private final String TAG = "GetStaticModuleDataTask";

    public GetStaticModuleDataTask(ResponseCallback<ChannelModuleEntity.ModulesBean> callback, StaticModulesDataParameter httpParameter) {
        super(callback, httpParameter);
    }

    @Override
    public String getApiName() {
        return "inott/videoChannel/getStaticModuleDatas";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    /**
     * Parsing into ModulesBean is done entirely by the base class.
     */
    @Override
    public ChannelModuleEntity.ModulesBean parseData(String dataText) {
        return super.parseData(dataText);
    }
}
