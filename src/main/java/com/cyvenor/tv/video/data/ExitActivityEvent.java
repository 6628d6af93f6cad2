package com.cyvenor.tv.video.data;

import com.cyvenor.tv.base.core.event.BaseMessageEvent;

public class ExitActivityEvent extends BaseMessageEvent {

    /**
     * Uses the same "VodMessageEvent@" prefix as RetryAuthEvent tags.
     */
    @Override
    public void setTag(String data) {
        tag = "VodMessageEvent@" + data;
    }
}
