/*
 * Request parameters carrying one activity id: the constructor stores it, and combineParams puts
 * it under activity_id before the parent wrapper's combineParams builds the result.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class ActivityLiveInfoParameter extends MgtvParameterWrapper {
    private final String ACTIVITY_ID = "activity_id";
    private String mActivityId;

    public ActivityLiveInfoParameter(String activityId) {
        super();
        this.mActivityId = activityId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        this.put(ACTIVITY_ID, mActivityId);
        return super.combineParams();
    }
}
