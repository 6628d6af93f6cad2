package com.cyvenor.tv.channel.data.dailytasks.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

/**
 * Parameters of the request that leaves the user's phone number for a daily task gift.
 */
public class UploadUserInfoParams extends MgtvParameterWrapper {

    private static final String TASK_ID = "taskId";
    private static final String PHONE = "phone";

    private String mTaskId;
    private String mPhone;

    public UploadUserInfoParams(String taskId, String phone) {
        this.mTaskId = taskId;
        this.mPhone = phone;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(TASK_ID, mTaskId);
        put(PHONE, mPhone);
        return super.combineParams();
    }
}
