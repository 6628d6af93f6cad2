/*
 * Holds the id of the task to sign and writes it into the parameter map when combineParams runs,
 * before the base class adds its own parameters.
 */
package com.cyvenor.tv.channel.data.dailytasks.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

/**
 * Parameters of the daily sign-in request: the task being signed.
 */
public class SignRequestParams extends MgtvParameterWrapper {

    private static final String TASK_ID = "taskId";

    private String mTaskId;

    public SignRequestParams(String taskId) {
        this.mTaskId = taskId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // Put on every call, even when the id is null.
        put(TASK_ID, mTaskId);
        return super.combineParams();
    }
}
