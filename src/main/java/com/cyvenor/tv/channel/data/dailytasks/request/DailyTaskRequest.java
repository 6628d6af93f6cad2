/*
 * Ties DailyTaskParams and a callback typed for DailyTaskBean to the get-task path. The callback
 * and params go to the base wrapper unchanged, and this class only names the path and the API
 * type.
 */
package com.cyvenor.tv.channel.data.dailytasks.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskBean;
import com.cyvenor.tv.channel.data.dailytasks.params.DailyTaskParams;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * The daily task of a sign-in event: its awards, calendar and the user's signed days.
 */
public class DailyTaskRequest extends MgtvRequestWrapper<DailyTaskBean> {

    public DailyTaskRequest(ResponseCallback<DailyTaskBean> callback, DailyTaskParams params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // A relative path under the server that the API type below selects.
        return "inott/dailyTask/getTask";
    }

    @Override
    public String getApiType() {
        // The activities type, the same one the sign and phone upload requests use.
        return ApiTypeConstants.API_TYPE_ACTIVITIES;
    }
}
