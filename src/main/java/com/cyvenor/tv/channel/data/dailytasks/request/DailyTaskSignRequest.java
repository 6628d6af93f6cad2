/*
 * Ties SignRequestParams and a callback typed for DailyTaskSignResultBean to the sign path. This
 * class only names the path and the API type; the constructor hands both arguments to the base
 * wrapper unchanged.
 */
package com.cyvenor.tv.channel.data.dailytasks.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskSignResultBean;
import com.cyvenor.tv.channel.data.dailytasks.params.SignRequestParams;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * Signs the user in for today's daily task.
 */
public class DailyTaskSignRequest extends MgtvRequestWrapper<DailyTaskSignResultBean> {

    public DailyTaskSignRequest(ResponseCallback<DailyTaskSignResultBean> callback, SignRequestParams params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // A relative path, in the same daily task group as the get-task and upload paths.
        return "inott/dailyTask/sign";
    }

    @Override
    public String getApiType() {
        // The activities type, shared with the other daily task requests.
        return ApiTypeConstants.API_TYPE_ACTIVITIES;
    }
}
