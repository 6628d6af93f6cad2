/*
 * Reports whether a quality change succeeded; the flag reads false until setSuccess is called.
 */
package com.cyvenor.tv.live.data.model.eventModel;

import com.cyvenor.tv.base.core.event.BaseEvent;

public class ChangeQualityEvent extends BaseEvent {

    private boolean mIsSuccess;

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.mIsSuccess = isSuccess;
    }

}
