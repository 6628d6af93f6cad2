/*
 * Ties UploadUserInfoParams, which carry the task id and the phone number, to the upload path,
 * with a callback typed for DailyTaskUploadUserInfoResultBean. This class only names the path and
 * the API type; both constructor arguments go to the base wrapper unchanged.
 */
package com.cyvenor.tv.channel.data.dailytasks.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.channel.data.dailytasks.bean.DailyTaskUploadUserInfoResultBean;
import com.cyvenor.tv.channel.data.dailytasks.params.UploadUserInfoParams;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * Sends the phone number the user left on the sign-in result page.
 */
public class UploadPhoneRequest extends MgtvRequestWrapper<DailyTaskUploadUserInfoResultBean> {

    public UploadPhoneRequest(ResponseCallback<DailyTaskUploadUserInfoResultBean> callback, UploadUserInfoParams params) {
        super(callback, params);
    }

    @Override
    public String getApiName() {
        // A relative path, next to the get-task and sign paths.
        return "inott/dailyTask/uploadUserInfo";
    }

    @Override
    public String getApiType() {
        // The activities type, like the other daily task requests.
        return ApiTypeConstants.API_TYPE_ACTIVITIES;
    }
}
